/*
 * Adapts a Kotlin one-argument function to a Play services success listener: each task result is
 * passed straight to the function, and the function's return value is discarded.
 */
package app.ads;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class CallbackForwarder implements OnSuccessListener<Object> {
    public final Function1<Object, ?> function;

    public CallbackForwarder(final Function1<Object, ?> function2) {
        function = function2;
    }

    @Override
    public final void onSuccess(final Object result) {
        function.invoke(result);
    }
}
