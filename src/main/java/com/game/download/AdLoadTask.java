/*
 * Fetches the ad list for the manager's channel on a background thread, parses it and caches each
 * ad's image, then stores the result on the manager on the main thread and, when show is set,
 * opens the popup. load is static so that AdManager.loadBanner can run the same fetch on its own
 * thread. After onPostExecute, isReady and reloadNeeded are always opposite: a null list marks the
 * manager for reload.
 */
package com.game.download;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayInputStream;
import java.util.List;

/**
 * Loads the ad list from the ad server and caches every ad's image; then, when asked to, shows
 * the popup.
 */
final class AdLoadTask extends AsyncTask<Void, Void, List> {
    private final AdPopupManager manager;
    private final Context context;
    private final boolean show;

    AdLoadTask(AdPopupManager manager, Context context, boolean show) {
        this.manager = manager;
        this.context = context;
        this.show = show;
    }

    /**
     * Any failure in the request, the UTF-8 encoding or the parse ends in null rather than a
     * partial list, and preloadAdImage has run for every ad before the list is returned.
     */
    static List load(AdPopupManager manager) {
        try {
            String xml = manager.netHelper.request(AdPopupManager.adXmlFileName + "?"
                    + Constants.PARAM_CHANNEL_CODE + "=" + manager.channelCode, null);
            List list = manager.parseAdXml(new ByteArrayInputStream(xml.getBytes("UTF-8")));
            if (list != null) {
                for (Object info : list) {
                    manager.preloadAdImage((PromoInfo) info);
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected List doInBackground(Void... params) {
        return load(manager);
    }

    @Override
    protected void onPostExecute(List list) {
        manager.pendingAdList = list;
        manager.isReady = list != null;
        manager.reloadNeeded = list == null;
        // The popup is opened with the list even when it is null.
        if (show) {
            manager.showAdDialog(context, list, true, 0);
        }
    }
}
