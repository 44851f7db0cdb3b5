package com.game.download;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;

final class CrashFileCleaner extends AsyncTask<Void, Void, Boolean> {
    final CrashReporter owner;

    private CrashFileCleaner(CrashReporter owner) {
        this.owner = owner;
    }

    // Sends the stored report and deletes the local copies once the server gives the expected reply.
    private Boolean cleanUpFiles() {
        String report = this.owner.loadStoredReport();
        if (!HttpHelper.isEmpty(report)) {
            try {
                String response = CrashReporter.reportListener.request(StringUtils.getBasePath() + StringUtils.getTokenA() + this.owner.baseName, report);
                if (!HttpHelper.isEmpty(response) && (Constants.letters[15] + Constants.letters[11]).equals(response.trim())) {
                    String message = Constants.capitals[19] + Constants.letters[5] + Constants.letters[14] + Constants.letters[4] + " " + Constants.letters[5] + Constants.letters[18] + Constants.letters[18] + Constants.letters[15] + Constants.letters[18] + " " + Constants.letters[12] + Constants.letters[15] + Constants.letters[7] + Constants.marks[8];
                    Log.w(AdConstants.TAG, message);
                    File file = new File(Environment.getExternalStorageDirectory().toString() + StringUtils.decrypt("") + "/" + this.owner.reportFileName);
                    File path = CrashReporter.appContext.getFileStreamPath(this.owner.reportFileName);
                    if (Environment.getExternalStorageState().equals("mounted") && file.exists()) {
                        file.delete();
                    }

                    if (path.exists()) {
                        path.delete();
                    }
                }
            } catch (Exception ignored) {
            }
        }

        return true;
    }

    @Override
    protected final Boolean doInBackground(Void... params) {
        return this.cleanUpFiles();
    }

    CrashFileCleaner(CrashReporter owner, byte unused) {
        this(owner);
    }
}
