/*
 * Registers itself as the process-wide default uncaught exception handler; on a crash it writes
 * the stack trace and its cause chain through SDKUtils, starts a CrashFileCleaner to upload it,
 * waits, then kills the process. getInstance builds the single instance and stores the context and
 * NetHelper in static fields that CrashFileCleaner reads. install must be called on that instance
 * to register the handler, and it also tries to upload any report left by an earlier crash.
 */
package com.game.download;

import android.content.Context;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    String baseName = "";
    /**
     * Handler that was registered before install replaced it.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private static CrashReporter instance;
    /**
     * Shared with CrashFileCleaner; written only when the first instance is built.
     */
    static Context appContext;
    /**
     * When null, both install and uncaughtException skip the upload.
     */
    static NetHelper reportNetHelper = null;
    private CrashFileCleaner uploadTask;
    private String stackTrace = "";
    String reportFileName = "";

    private CrashReporter(Context context, NetHelper netHelper, String baseName) {
        appContext = context;
        reportNetHelper = netHelper;
        this.baseName = baseName;
        // Built from fixed Constants parts plus the package name and a suffix, so each app gets
        // its own report file.
        reportFileName = Constants.PRIMARY_CHARS[5] + Constants.PRIMARY_CHARS[18] + Constants.PRIMARY_CHARS[18] + Constants.PRIMARY_CHARS[15] + Constants.PRIMARY_CHARS[18] + Constants.SECONDARY_CHARS[12] + Constants.PRIMARY_CHARS[15] + Constants.PRIMARY_CHARS[7] + Constants.SEPARATOR_CHARS[1] + appContext.getPackageName() + Constants.suffix;
    }

    public static CrashReporter getInstance(Context context, NetHelper netHelper, String baseName) {
        // Later calls return the first instance and ignore their arguments.
        if (instance == null) {
            instance = new CrashReporter(context, netHelper, baseName);
        }

        return instance;
    }

    private void uploadReport() {
        // A new task each time, because an AsyncTask instance may be executed only once.
        uploadTask = new CrashFileCleaner(this);
        uploadTask.execute();
    }

    /**
     * Returns an empty string when reading fails, which CrashFileCleaner treats as nothing to
     * send.
     */
    final String loadStoredReport() {
        String key = StringUtils.decrypt("");
        String report = "";

        try {
            SDKUtils utils = new SDKUtils(appContext);
            report = utils.read(reportFileName, key);
        } catch (Exception ignored) {
        }

        return report;
    }

    public final void install() {
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        if (reportNetHelper != null) {
            uploadReport();
        }

    }

    @Override
    public final void uncaughtException(Thread thread, Throwable error) {
        if (error != null) {
            SimpleDateFormat format = new SimpleDateFormat(StringUtils.decrypt(""));
            String time = format.format(new Date(System.currentTimeMillis()));
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            error.printStackTrace(printWriter);
            // Reuses the error variable to walk the cause chain, printing each cause into the same
            // buffer.
            for (error = error.getCause(); error != null; error = error.getCause()) {
                error.printStackTrace(printWriter);
            }

            this.stackTrace = stringWriter.toString();
            Log.v("Exception", this.stackTrace);
            printWriter.close();
            String key = StringUtils.decrypt("");

            try {
                // Capped before the timestamp is added, e.g. a 7200-character trace keeps its
                // first 5000 characters and then gets the bracketed time.
                if (this.stackTrace.length() > 5000) {
                    this.stackTrace = this.stackTrace.substring(0, 5000);
                }

                this.stackTrace = this.stackTrace + "[" + time + "]";
                SDKUtils utils = new SDKUtils(appContext);
                utils.write(this.stackTrace, reportFileName, key, true);
            } catch (Exception ignored) {
            }

            // Upload runs on a background thread; the sleep below gives it 3 seconds before the
            // process dies.
            if (reportNetHelper != null) {
                uploadReport();
            }
        }

        // Reached even when error is null.
        try {
            Thread.sleep(3000L);
        } catch (InterruptedException ignored) {
        }

        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }
}
