package image.metadata;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import lifecycle.LifecycleStopObserver;
import app.media.picker.PickerSession;

import com.linecorp.line.common.PickerMediaItem;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 컨텍스트와 LifecycleOwner를 사용하여 생성되고 PickerSession을 옵션으로 제공할 수 있는 파라미터를 가진다
 */
@SuppressLint({"CheckResult"})
public final class BucketLastItemLoader
{
    public final Context context;
    public final long bucketId;
    @Nullable
    public final PickerSession cache;
    @Nullable
    public final ItemCallback listener;

    //- ItemCallback ===================================================================================================================================================
    public interface ItemCallback
    {
        void onItemLoaded(PickerMediaItem item);
    }

    //- CONSTRUCTOR =====================================================================================================================================================
    /**
     Context, LifecycleOwner, 선택적으로 PickerSession과 bucket ID 및 콜백 리스너를 파라미터로 가짐
     */
    public BucketLastItemLoader(@NonNull Context context, @NonNull FragmentActivity lifecycleOwner,
                                @Nullable PickerSession cache, long bucketId,
                                @Nullable ItemCallback listener)
    {
        this.context = context;
        this.cache = cache;
        this.bucketId = bucketId;
        this.listener= listener;

        // 라이프사이클의 ON_STOP 단계에 묶인 스코프에서 로드 코루틴을 실행
        LifecycleStopObserver.Event cancelState=LifecycleStopObserver.Event.ON_STOP;
        // This runs last so every field is set before the loader is handed to the coroutine.
        mt.g_2.c(new LifecycleStopObserver(lifecycleOwner,cancelState),null,null,new BucketLastItemLaunchCoroutine(this,null),3);
    }


    //- fromCursor =============================================================================================================================================================
    /**<p>
        Cursor에서 PickerMediaItem을 생성
        Cursor에서 데이터를 읽어 PickerMediaItem 객체에 저장
        날짜, 파일 경로, 미디어 타입 등 다양한 메타데이터를 처리

        Cursor 객체를 받아서 이를 통해 PickerMediaItem 객체를 만드는 역할
        Cursor 는 쿼리를 실행한 후 데이터베이스에서 가져온 결과를 순회하며 데이터를 읽는 데 사용되는 객체
        Cursor는 여러 개의 미디어 항목을 반환할 수 있지만, 이 메서드에서는 현재 위치의 항목 하나만 처리한다.
    <p/>*/
    public static PickerMediaItem fromCursor(Cursor cursor, boolean usedDateTaken) {
        // PickerMediaItem 객체를 생성하고 초기화
        PickerMediaItem item = new PickerMediaItem();
        // Column indexes follow FileProjection.PROJECTION, so the cursor must be queried with
        // exactly that projection and order.
        item.id = cursor.getLong(0);
        item.displayName = cursor.getString(1);
        item.mimeType = cursor.getString(3);
        item.dateModified = cursor.getLong(4);
        item.dateAdded = cursor.getLong(5);

        // 날짜를 처리 (usedDateTaken이면 datetaken 열을 사용)
        if (usedDateTaken) {
            // Index 9 is datetaken, which is already in milliseconds.
            item.dateTaken = cursor.getLong(9);
        } else if (item.dateTaken == item.dateAdded) {
            // dateAdded is in seconds. For example, 1,500 s becomes 1,500,000 ms, the unit
            // datetaken uses.
            item.dateTaken = TimeUnit.SECONDS.toMillis(item.dateAdded);
        }

        // 파일 경로 및 크기 정보 설정
        item.filePath = cursor.getString(8);
        // A non-empty path is measured on disk. When that file does not exist, fileSize is not set
        // here.
        if (item.filePath != null && item.filePath.length() > 0) {
            File file = new File(item.filePath);
            if (file.exists()) {
                item.fileSize = file.length();
            }
        } else {
            item.filePath = "";
            // With no path, the size comes from the _size column at index 7.
            item.fileSize = cursor.getLong(7);
        }

        // 미디어 타입 설정 (media_type 1이면 이미지(0), 그 외는 비디오(1))
        int mediaTypeNum = cursor.getInt(2);
        boolean isImage = mediaTypeNum == 1;
        item.mediaType = isImage ? 0 : 1;

        // 콘텐츠 URI 설정 (미디어 타입에 따라 이미지 또는 비디오 URI 생성)
        item.contentUri =
                isImage
                        ? ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, item.id).toString()
                        : ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, item.id).toString();

        // API 29 초과에서는 bucket_id, 그 외에는 parent 열을 사용
        item.bucketId = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q ? cursor.getLong(10) : cursor.getLong(6);

        // 완성된 PickerMediaItem 객체를 반환
        return item;
    }
}
