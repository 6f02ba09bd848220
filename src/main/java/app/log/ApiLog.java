/*
 * Writes Android log lines under tags prefixed "dynamic-api_", and each message starts with the
 * process id, thread id, file, class, method and line of one stack frame, chosen through
 * formatWithCaller and getCallerTrace. debug prints only when that prefix tag is loggable at the
 * requested level. error always logs a warning, and when DEBUG is not loggable it first rebuilds
 * the throwable as a WrappedThrowable chain with masked messages and a shortened top stack.
 */
package app.log;

import app.listener.DrmHelper;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.Arrays;

import org.json.JSONException;

/**
 * 日志工具类，输出带调用位置信息的日志
 */
public class ApiLog {

    /**
     * 按指定级别输出日志
     */
    public static void debug(int level, String tag, Object message) {
        // VERBOSE is dropped even when loggable, and the check uses the bare prefix rather than
        // the full tag, so one setting for that tag gates every caller.
        if (level >= Log.DEBUG && Log.isLoggable("dynamic-api_", level)) {
            String text = message == null ? "null" : message.toString();
            // Depth 7 indexes the array from Thread.getStackTrace, counted from the top; any
            // wrapper call added between the caller and this line shifts which frame gets
            // reported.
            String formatted = formatWithCaller(text, 7);
            // A null tag becomes "dynamic-api_null".
            Log.println(level, "dynamic-api_".concat(String.valueOf(tag)), formatted);
        }
    }

    /**
     * 输出带异常的警告日志
     */
    public static void error(String tag, String message, Throwable tr) {
        String fullTag = "dynamic-api_".concat(String.valueOf(tag));
        message = formatWithCaller(message, 5);
        // The throwable is replaced only when DEBUG is not loggable. With DEBUG on, or with no
        // throwable, tr is logged unchanged.
        if (tr != null && !Log.isLoggable("dynamic-api_", Log.DEBUG)) {
            // 限制堆栈深度
            int maxDepth = 20;
            // I/O and JSON failures keep their top 8 frames and all others keep 20: a 30-frame
            // IOException prints frames 0 to 7, while a 12-frame IllegalStateException prints all
            // 12.
            if (tr instanceof IOException || tr instanceof JSONException) {
                maxDepth = 8;
            }

            // 处理异常堆栈
            WrappedThrowable wrapped = new WrappedThrowable(tr, (byte) 0);
            StackTraceElement[] stackTrace = tr.getStackTrace();
            if (stackTrace.length > maxDepth) {
                wrapped.setStackTrace(Arrays.copyOf(stackTrace, maxDepth));
            } else {
                wrapped.setStackTrace(stackTrace);
            }

            // 混淆敏感信息
            wrapped.message = maskOddChars(tr.getMessage());

            Throwable cause = tr.getCause();
            // Each cause gets its own masked wrapper linked under the previous one, so the "Caused
            // by" lines follow the original chain; cause stacks are kept whole, not shortened.
            for (WrappedThrowable previous = wrapped; cause != null; cause = cause.getCause()) {
                WrappedThrowable wrappedCause = new WrappedThrowable(cause, (byte) 0);
                wrappedCause.message = maskOddChars(cause.getMessage());
                wrappedCause.setStackTrace(cause.getStackTrace());
                WrappedThrowable.linkCause(previous, wrappedCause);
                previous = wrappedCause;
            }

            tr = wrapped;
        }

        Log.w(fullTag, message, tr);
    }

    /**
     * 获取调用栈信息
     */
    public static String getCallerTrace(int depth) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if (stackTrace.length > depth) {
            StackTraceElement element = stackTrace[depth];
            return android.os.Process.myPid() + "-" + android.os.Process.myTid() + "|" + element.getFileName() + "|" + element.getClassName() + "|" + element.getMethodName() + "|" + element.getLineNumber();
        }
        return "";
    }

    /**
     * 将奇数位置的字符替换为 *
     */
    public static String maskOddChars(String input) {
        // Null and "" come back unchanged; otherwise indices 1, 3, 5 and so on become '*', so
        // "secret" turns into "s*c*e*".
        if (input == null || input.length() == 0) {
            return input;
        }

        char[] toReplace = input.toCharArray();
        for (int i = 0; i < toReplace.length; i++) {
            if (i % 2 == 1) {
                toReplace[i] = '*';
            }
        }

        return new String(toReplace);
    }

    /**
     * 格式化信息并添加调用者堆栈
     */
    public static String formatWithCaller(String text, int depth) {
        // TextUtils.isEmpty also covers null, so a missing message yields the bare trace with no
        // trailing "|".
        if (!TextUtils.isEmpty(text)) {
            return getCallerTrace(depth) + "|" + text;
        }
        return getCallerTrace(depth);
    }

    /**
     * 包装后的异常类
     */
    public static final class WrappedThrowable extends Throwable {
        private static final long serialVersionUID = 7129050843360571879L;
        private Throwable cause;
        private Throwable source;
        public String message;

        /**
         * super() leaves Throwable's own message unset; getMessage and toString read the public
         * message field instead, and error replaces the stack through setStackTrace.
         */
        private WrappedThrowable(Throwable source) {
            super();
            this.source = source;
        }

        public WrappedThrowable(Throwable source, byte ignored) {
            this(source);
        }

        public static void linkCause(WrappedThrowable target, Throwable cause) {
            target.cause = cause;
        }

        private void setCause(Throwable cause) {
            this.cause = cause;
        }

        private void setMessage(String message) {
            this.message = message;
        }

        @Override
        public final Throwable getCause() {
            // A self-reference reads as no cause, following Throwable's convention; an unlinked
            // wrapper returns null, which ends the printed chain.
            return this.cause == this ? null : this.cause;
        }

        @Override
        public final String getMessage() {
            return this.message;
        }

        @Override
        public final String toString() {
            if (this.source != null) {
                String name = this.source.getClass().getName();
                StringBuilder builder;
                if (this.message != null) {
                    name = DrmHelper.concatPair(name, ": ");
                    // A message that already starts with the class-name prefix is returned alone,
                    // so the prefix is not printed twice; when there is no message, only the class
                    // name prints.
                    if (this.message.startsWith(name)) {
                        return this.message;
                    }

                    builder = DrmHelper.newBuilderString(name);
                    builder.append(this.message);
                    name = builder.toString();
                }

                return name;
            } else {
                return "";
            }
        }
    }
}
