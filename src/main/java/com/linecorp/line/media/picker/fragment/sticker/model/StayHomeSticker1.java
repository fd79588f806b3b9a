/*
 * Preset resource sticker whose constructor fixes the sticker and list images to the first
 * stay-home drawable pair; all other behaviour comes from ResourceSticker.
 */
package com.linecorp.line.media.picker.fragment.sticker.model;

import com.linecorp.lorlevik.R;

public final class StayHomeSticker1 extends ResourceSticker {

    public StayHomeSticker1(final int type, final String id, final String name, final String packageId) {
        super(type, id, name, packageId);
        this.stickerResId = R.drawable.sticker_img_type_covid_01;
        this.listResId = R.drawable.sticker_img_list_type_covid_01;
    }
}
