/*
 * A lazily created singleton holds a StringBuilder of event text. saveEvent appends each event's
 * toString, and flush appends the buffer to what storage already holds and then clears the buffer.
 * uploadInfo sends the whole stored text as one gzipped request. All three share the instance
 * lock, so events cannot slip between buffer and storage.
 */
package com.library.ad.statistics;

import android.text.TextUtils;

import com.library.ad.AdLibraryContext;
import com.library.ad.data.net.DefaultNetCallBack;
import com.library.ad.data.net.NetConstants;
import com.library.ad.data.net.VolleySingleton;
import com.library.ad.data.net.request.BaseReq;
import com.library.ad.data.net.response.BaseResp;

/**
 * Collects event lines in memory, writes them to the storage on flush, and uploads the stored lines
 * to the statistics server; lines that reached the server are removed.
 */
class StatisticsManager {
    private static StatisticsManager instance;

    private final AbstractStorage storage = new SharedStorage();
    private final StringBuilder buffer = new StringBuilder();

    static synchronized StatisticsManager instance() {
        if (instance == null) {
            instance = new StatisticsManager();
        }
        return instance;
    }

    synchronized void saveEvent(EventBean... events) {
        for (EventBean event : events) {
            buffer.append(event);
        }
    }

    synchronized void flush() {
        if (buffer.length() > 0) {
            // Appends rather than overwrites, so lines not yet uploaded stay in front of the new
            // ones.
            storage.put(storage.get() + buffer);
            buffer.setLength(0);
        }
    }

    synchronized void uploadInfo() {
        final String lines = storage.get();
        // Nothing is sent when storage is empty or no statistics URL is set; the buffer is not
        // flushed here, so only events that were already flushed are uploaded.
        if (lines.isEmpty() || TextUtils.isEmpty(NetConstants.STATISTICS_URL)) {
            return;
        }
        VolleySingleton.getInstance(AdLibraryContext.getInstance()).sendRequest(new EventReq(lines), BaseResp.class,
                new DefaultNetCallBack<BaseResp>() {
                    @Override
                    public void onResponse(BaseResp response) {
                        synchronized (StatisticsManager.this) {
                            String stored = storage.get();
                            // Removes only the uploaded prefix, so events flushed while the
                            // request was in flight survive. For example, sending "ab" and then
                            // flushing "c" gives "abc", which becomes "c". If storage no longer
                            // starts with the sent text, it is kept as it is.
                            storage.put(stored.startsWith(lines) ? stored.substring(lines.length()) : stored);
                        }
                    }
                }, null);
    }

    /**
     * The upload body: the event lines.
     */
    static class EventReq extends BaseReq {
        public final String content;

        EventReq(String content) {
            this.content = content;
        }

        @Override
        public String getUrl() {
            return NetConstants.STATISTICS_URL;
        }

        @Override
        public boolean isZip() {
            return true;
        }
    }
}
