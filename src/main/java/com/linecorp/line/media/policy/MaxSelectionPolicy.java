package com.linecorp.line.media.policy;

import android.os.Parcelable;

import com.linecorp.line.common.PickerMediaItem;

import java.util.Collection;


/**
 * Limit on how many items a picker selection may hold. Being Parcelable, a policy can travel
 * inside a Bundle.
 */
public interface MaxSelectionPolicy extends Parcelable {

    /**
     * 현재 선택된 목록에 media를 추가할 수 있는지 체크합니다.
     * 추가 가능 여부와, 불가능한 경우 표시할 메시지를 담은 MaxSelectionResult를 반환합니다.
     *
     * @param selected 추가하기 전의 selected 컬렉션
     * @param media 추가하려는 media
     */
    SelectionResult checkSelection(Collection<PickerMediaItem> selected, PickerMediaItem media);
}
