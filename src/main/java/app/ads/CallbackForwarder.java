package app.ads;

/**
 * Passes each result unchanged to the wrapped function.
 */
public final class CallbackForwarder implements i7.c_2 {
    public final s7.a_2 function;

    public CallbackForwarder(final s7.a_2 function2) {
        function = function2;
    }

    @Override
    public final void b(final Object result) {
        function.a(result);
    }
}
