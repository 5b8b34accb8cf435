// Stand-in for the beacon SDK's uncaught exception handler, which the copy in src/main/java
// (com/jalbelor/footmarkssdk, JalbelorBase) installs but lacks: reports the crash through the
// SDK's ExceptionProcessor, then hands it to the handler that was installed before.
package com.jalbelor.footmarkssdk;

class JalbelorSdkUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        ExceptionProcessor.getInstance().processExeption(throwable, "Uncaught exception");
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
