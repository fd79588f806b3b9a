/*
 * Base view model that exposes the sticker groups as mediator live data for subclasses to fill
 * from their own sources, and requires them to define how a sticker gets selected.
 */
package tortaren;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import livedata.SingleLiveEvent;

import stickers.StickerItem;

public abstract class TortaRenBaseViewModel extends ViewModel {

    public final MediatorLiveData<List<List<StickerItem>>> groupsLiveData;

    public TortaRenBaseViewModel() {
        new MutableLiveData<>();
        groupsLiveData = new MediatorLiveData<List<List<StickerItem>>>();
        new SingleLiveEvent<>();
    }

    public abstract void selectSticker(StickerItem sticker);
}
