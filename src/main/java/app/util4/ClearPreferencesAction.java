package app.util4;

import android.content.Context;
import android.content.SharedPreferences;

/* compiled from: SharedPreferencesUtil.kt */
@ts.e_2(c = "com.linecorp.lorlevik.util.SharedPreferencesUtil$clearSharedPreferences$2", f = "SharedPreferencesUtil.kt", l = {}, m = "invokeSuspend")
public final class ClearPreferencesAction extends ts.i_2 implements at.p_2 {
    public final Context $context;
    public final String $prefsName;

    public ClearPreferencesAction(Context context, String str, rs.d_2<? super ClearPreferencesAction> completion) {
        super(2, (rs.d_2) completion);
        this.$context = context;
        this.$prefsName = str;
    }

    // Each run gets a fresh instance bound to the new completion; the context and file name are
    // carried over.
    @Override
    public final rs.d_2<ms.o_2> r(Object obj, rs.d_2<?> completion) {
        return (rs.d_2<ms.o_2>) (rs.d_2) new ClearPreferencesAction(this.$context, this.$prefsName, (rs.d_2) completion);
    }

    @Override
    public final Object p(Object obj, Object completion) {
        return ((ClearPreferencesAction) (Object) r((mt.h0_2) obj, (rs.d_2) completion)).t(ms.o_2.a);
    }

    @Override
    public final Object t(Object obj) {
        ss.a_2 coroutineSingletons = ss.a_2.COROUTINE_SUSPENDED;
        ms.i_2.b(obj);
        String str = this.$prefsName;
        Context context = this.$context;
        SharedPreferences sharedPreferences = context.getSharedPreferences(str, 0);
        bt.n_2.e(sharedPreferences, "getSharedPreferences(...)");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        // apply updates memory at once and writes to disk in the background, so this call does not
        // wait on I/O and reports no write result.
        editor.apply();
        return ms.o_2.a;
    }
}
