/*
 * Persists the sound flag and a list of strings in one RMS record, id 1. The record store's name
 * is held in a static field shared by every instance and by the static methods. The record holds a
 * writeBoolean flag followed by one writeUTF entry per string. loadRecords creates record 1 from
 * the given defaults when the store is empty; otherwise it restores GameConfig.soundEnabled and
 * reads up to ten strings. saveRecords rewrites record 1, so that record must already exist, which
 * a prior loadRecords ensures.
 */
package unnamed;

import com.ixsara.core.GameConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

public final class RecordManager {
    private static String storeName;

    /**
     * A non-null name replaces the store name for all instances and static calls; null keeps the
     * current name, which the static block sets initially.
     */
    public RecordManager(String name) {
        if (name != null) {
            storeName = name;
        }
        System.out.println("初始化 rms");
    }

    public final Vector loadRecords(Vector initial, int col) {
        Vector vector = new Vector();
        System.out.println("loadRecord rms=" + storeName);
        try {
            RecordStore recordStore = RecordStore.openRecordStore(storeName, true);

            // On first run the defaults are written and the same Vector is returned, with nothing
            // parsed.
            if (recordStore.getNumRecords() <= 0) {
                createRecord(recordStore, initial);

                return initial;
            }

            byte[] bytes = recordStore.getRecord(1);

            ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(
                    bytes);
            DataInputStream datainputstream = new DataInputStream(
                    bytearrayinputstream);
            GameConfig.soundEnabled = datainputstream.readBoolean();

            // Exactly ten reads are tried. Each failed read, such as one past the end of a record
            // holding fewer strings, is logged and skipped, so the result can hold fewer than ten
            // entries.
            for (int j = 0; j < 10; j++) {
                try {
                    vector.addElement(datainputstream.readUTF());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            datainputstream.close();
            recordStore.closeRecordStore();
            return vector;
        } catch (Exception e2) {
            System.out.println("load rms error");
            e2.printStackTrace();
            return vector;
        }

    }

    public static boolean saveRecords(Vector vector) {
        System.out.println("saveRecord rms=" + storeName);
        if (vector == null) {
            System.out.println("dataVec is null");
            return false;
        }

        try {
            RecordStore recordstore = RecordStore.openRecordStore(storeName, true);
            ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
            DataOutputStream dataoutputstream = new DataOutputStream(
                    bytearrayoutputstream);
            dataoutputstream.writeBoolean(GameConfig.soundEnabled);

            for (int i = 0; i < vector.size(); i++) {
                dataoutputstream.writeUTF((String) vector.elementAt(i));
            }

            dataoutputstream.flush();
            byte[] bytes = bytearrayoutputstream.toByteArray();

            // setRecord replaces record 1; if that record was never created, the call throws and
            // the method returns false.
            recordstore.setRecord(1, bytes, 0, bytes.length);

            dataoutputstream.close();

            recordstore.closeRecordStore();

            return true;

        } catch (Exception e) {
            System.out.println("save rms error");
            e.printStackTrace();
            return false;
        }
    }

    private static void createRecord(RecordStore recordstore,
            Vector vector) {
        try {
            ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
            DataOutputStream dataoutputstream = new DataOutputStream(
                    bytearrayoutputstream);

            dataoutputstream.writeBoolean(GameConfig.soundEnabled);

            if (vector != null) {
                for (int i = 0; i < vector.size(); i++) {
                    dataoutputstream.writeUTF((String) vector.elementAt(i));
                }

            }
            dataoutputstream.flush();
            byte[] bytes = bytearrayoutputstream.toByteArray();

            // On an empty store, addRecord assigns id 1, the id the other methods read and write.
            recordstore.addRecord(bytes, 0, bytes.length);

            dataoutputstream.close();

            recordstore.closeRecordStore();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    static {
        storeName = "ixsaraRMS";
    }
}
