/*
 * Runs on an AsyncTask background thread to send the crash report held by a CrashReporter to a
 * server and, when the trimmed reply equals a value built from two Constants entries, delete the
 * report file from both external storage and the app's private files directory. It reads the
 * report, file name and base name from its owner, and the context and NetHelper from
 * CrashReporter's static fields, so it depends on a CrashReporter having been constructed first.
 */
package com.game.download;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;

final class CrashFileCleaner extends AsyncTask<Void, Void, Boolean> {
    /**
     * Reporter whose stored report, file name and base name this task reads; set once in the
     * constructor.
     */
    final CrashReporter owner;

    CrashFileCleaner(CrashReporter owner) {
        this.owner = owner;
    }

    // Sends the stored report and deletes the local copies once the server gives the expected reply.
    private Boolean cleanUpFiles() {
        String report = this.owner.loadStoredReport();
        // An empty stored report skips the request, so nothing is deleted.
        if (!HttpHelper.isEmpty(report)) {
            try {
                // The URL is the decrypted base path, a token and the owner's base name joined
                // with no separator.
                String response = CrashReporter.reportNetHelper.request(StringUtils.getBasePath() + StringUtils.getTokenA() + this.owner.baseName, report);
                // Any other reply leaves both files in place, so the next upload attempt sends the
                // same report again.
                if (!HttpHelper.isEmpty(response) && (Constants.PRIMARY_CHARS[15] + Constants.PRIMARY_CHARS[11]).equals(response.trim())) {
                    String message = Constants.SECONDARY_CHARS[19] + Constants.PRIMARY_CHARS[5] + Constants.PRIMARY_CHARS[14] + Constants.PRIMARY_CHARS[4] + " " + Constants.PRIMARY_CHARS[5] + Constants.PRIMARY_CHARS[18] + Constants.PRIMARY_CHARS[18] + Constants.PRIMARY_CHARS[15] + Constants.PRIMARY_CHARS[18] + " " + Constants.PRIMARY_CHARS[12] + Constants.PRIMARY_CHARS[15] + Constants.PRIMARY_CHARS[7] + Constants.SEPARATOR_CHARS[8];
                    Log.w(AdConstants.TAG, message);
                    File file = new File(Environment.getExternalStorageDirectory().toString() + StringUtils.decrypt("") + "/" + this.owner.reportFileName);
                    File path = CrashReporter.appContext.getFileStreamPath(this.owner.reportFileName);
                    // The external copy is only touched while storage is mounted; the private copy
                    // below is checked independently.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && file.exists()) {
                        file.delete();
                    }

                    if (path.exists()) {
                        path.delete();
                    }
                }
            } catch (Exception ignored) {
            }
        }

        // Returns true whatever happened, so the result can't tell an upload apart from a failure.
        return true;
    }

    @Override
    protected final Boolean doInBackground(Void... params) {
        // Runs off the main thread, where Android permits network calls.
        return this.cleanUpFiles();
    }
}
