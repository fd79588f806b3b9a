/*
 * A ViewModel holding one MutableLiveData of EffectType2, which starts with no value set.
 */
package app.masking;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.linecorp.line.media.editor.decoration.EffectType2;

public final class MaskingViewModel extends ViewModel {

    public final MutableLiveData<EffectType2> liveData;

    public MaskingViewModel() {
        this.liveData = new MutableLiveData<>();
    }

}
