package com.belvelio.essentials;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Keeps one string per name in RMS: a record store named after the value, holding one record.
 */
public class rms_counter {

    /**
     * The value last stored under name, or "" when none is stored.
     */
    public static String Get(String name) {
        RecordStore store = null;
        String value = "";
        try {
            // The store is named by name and is created if absent, so reading an unused name
            // leaves an empty store behind.
            store = RecordStore.openRecordStore(name, true);
            if (store.getNumRecords() > 0) {
                // Record 1 is the first record added to a new store, the one Set writes.
                byte[] data = store.getRecord(1);
                if (data != null) {
                    // Decoded with the platform default charset, the same one Set encodes with.
                    value = new String(data);
                }
            }
        } catch (RecordStoreException e) {
            e.printStackTrace();
        } finally {
            // Runs on error too, so each open is matched by a close. On error Get returns "".
            close(store);
        }
        return value;
    }

    /**
     * Stores value under name, replacing the old value.
     */
    public static void Set(String name, String value) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(name, true);
            byte[] data = value.getBytes();
            // Overwrites record 1 once it exists, so Set keeps a single record.
            if (store.getNumRecords() > 0) {
                store.setRecord(1, data, 0, data.length);
            } else {
                store.addRecord(data, 0, data.length);
            }
        } catch (RecordStoreException e) {
            e.printStackTrace();
        } finally {
            close(store);
        }
    }

    private static void close(RecordStore store) {
        if (store != null) {
            try {
                store.closeRecordStore();
            } catch (RecordStoreException e) {
                e.printStackTrace();
            }
        }
    }
}
