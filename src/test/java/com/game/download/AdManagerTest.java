/*
 * Exercises the ad manager's fallback to a default config value and the crash reporter's write,
 * upload and delete cycle. The first test points the server address at a closed port to force the
 * default path. The crash tests start the game first, then use CrashReporter's report file name
 * and its static upload helper. The last test swaps that helper and restores it.
 */
package com.game.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.telrorix.star.GameTest;

import java.io.File;
import java.security.Permission;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AdManagerTest extends GameTest {

    @Test
    public void requestDataGivesTheDefaultWhenTheServerIsDown() throws Exception {
        // Nothing listens on port 1 of the loopback address, so the config request fails and the
        // caller's default has to be used.
        metaData().putString("AD_SERVER", "http://127.0.0.1:1/");
        Application app = RuntimeEnvironment.getApplication();
        AdManager.init("key", "goapk", app);
        // A one-element array lets the anonymous callback store a value that the test thread then
        // polls.
        String[] result = new String[1];
        AdManager.getInstance(app).requestData("goapkpopad", "0", new ConfigCallback() {
            @Override
            public void onResult(String value) {
                result[0] = value;
            }
        });
        await(() -> result[0] != null);
        assertEquals("0", result[0]);
        // The default is also recorded, so a later lookup of the same key gives it without a
        // server reply.
        assertEquals("0", AdManager.lookupConfig("goapkpopad"));
    }

    @Test
    public void uncaughtExceptionIsWrittenUploadedAndDeletedOnTheReply() throws Exception {
        start();
        // Turns any System.exit made while the crash is handled into a SecurityException, so the
        // test JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            // The empty checkPermission grants everything, so installing this manager changes
            // nothing except exit.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Thread game = new Thread(() -> {
                throw new IllegalStateException("game crashed");
            });
            game.start();
            // The uncaught-exception handler runs on the dying thread before it ends, so join
            // returns only after the handler's synchronous work is done.
            game.join();
        } finally {
            System.setSecurityManager(null);
        }
        // The test server stores every non-score POST body, so the uploaded report must carry the
        // exception's message.
        assertTrue(AdServer.posted.get(0).contains("game crashed"));
        // The report is written to external storage under this name and must be gone once the
        // expected reply came back.
        File report = SDKUtils.externalFile("", CrashReporter.getInstance(null, null, null).reportFileName);
        assertFalse(report.exists());
    }

    @Test
    public void crashFilesStayUnlessTheServerGivesTheExpectedReply() throws Exception {
        start();
        CrashReporter reporter = CrashReporter.getInstance(null, null, null);
        NetHelper server = CrashReporter.reportNetHelper;
        File report = SDKUtils.externalFile("", reporter.reportFileName);
        try {
            new SDKUtils(RuntimeEnvironment.getApplication()).write("trace", reporter.reportFileName, "", true);
            // Any reply other than the one the server gives counts as a failed upload, so the file
            // must stay.
            CrashReporter.reportNetHelper = (url, data) -> "busy";
            // Calling doInBackground directly runs the cleaner synchronously on the test thread,
            // with no executor to wait on.
            new CrashFileCleaner(reporter).doInBackground();
            assertTrue(report.exists());
            CrashReporter.reportNetHelper = server;
            new CrashFileCleaner(reporter).doInBackground();
            assertFalse(report.exists());
        } finally {
            // The helper is static, so it is put back even when an assertion fails, keeping later
            // tests on the real one.
            CrashReporter.reportNetHelper = server;
        }
    }
}
