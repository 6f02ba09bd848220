/*
 * Adds a suppressed exception to a cause by calling Throwable.addSuppressed through reflection.
 * The method is looked up once, in a holder class, and when it is absent the call does nothing.
 * Any error from the reflective call is rethrown without being wrapped. The class also supplies a
 * Kotlin Random backed by the thread-local fallback implementation.
 */
package app.util.exception;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;

public class ThrowableUtil {
    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Method method = SuppressedMethodHolder.addSuppressedMethod;
            // Null when no addSuppressed(Throwable) was found; the suppressed exception is then
            // dropped.
            if (method != null) {
                method.invoke(cause, exception);
            }
        } catch (Throwable error) {
            // Reflection failures, including InvocationTargetException, propagate unchanged even
            // though they are checked.
            rethrow(error);
        }
    }

    public Random newExecutor() {
        return new FallbackThreadLocalRandom();
    }

    /**
     * As a nested class, its scan runs once, on first use, guarded by class initialisation.
     */
    public static final class SuppressedMethodHolder {
        public static final Method addSuppressedMethod;

        static {
            Method[] methods = Throwable.class.getMethods();
            Intrinsics.checkNotNullExpressionValue(methods, "throwableMethods");
            int i = 0;
            int length = methods.length;
            Method found = null;
            // Looks for addSuppressed(Throwable)
            for (int index = 0; index < length; index++) {
                Method method = methods[index];
                if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                    // Only an overload with exactly one parameter, of type Throwable, matches.
                    Object firstType = parameterTypes.length == 1 ? parameterTypes[0] : null;
                    if (Intrinsics.areEqual(firstType, Throwable.class)) {
                        found = method;
                        break;
                    }
                }
            }
            addSuppressedMethod = found;
            int length2 = methods.length;
            while (i < length2 && !Intrinsics.areEqual(methods[i].getName(), "getSuppressed")) {
                i++;
            }

        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> java.lang.RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is, checked
        // or not.
        throw (T) thrown;

    }
}
