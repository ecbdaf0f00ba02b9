/*
 * Stores string settings in one MIDP record store, each record holding a key between '#' marks
 * followed by its value. Reads scan every record for the marked key. Writes rewrite each matching
 * record, or append a new one if none matched. Each call opens the store, creating it if absent,
 * and closes it on success.
 */
package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class SettingsStore
{
    private static String storeName = "moonglabsadsserver";

    private static RecordStore recordStore;
  
    private SettingsStore()
    {
    }
    

    public static String getValue(String string)
    {
        String s = "";
        try
        {
            recordStore = RecordStore.openRecordStore(storeName, true);
            // Record IDs are assumed to run from 1 to getNumRecords with none deleted.
            for(int i = 1; i <= recordStore.getNumRecords(); i++)
            {
                String s1 = new StringBuffer().append("#").append(string).append("#").toString();
                String s2;
                if((s2 = new String(recordStore.getRecord(i))).indexOf(s1) >= 0)
                {
                    // The value is the text after the marker, so key lang in record "#lang#en"
                    // yields "en"; a later match overwrites an earlier one.
                    s = s2.substring(s2.indexOf(s1) + s1.length());
                }
            }

            recordStore.closeRecordStore();
            return s;
        }
        catch(RecordStoreException _ex)
        {
            // A store failure reads as an empty value, like a missing key.
            return "";
        }
    }
    

    public static String putValue(String string, String s)
    {
        String s1 = "";
        try
        {
            recordStore = RecordStore.openRecordStore(storeName, true);
            for(int i = 1; i <= recordStore.getNumRecords(); i++)
            {
                String s2 = new StringBuffer().append("#").append(string).append("#").toString();
                String s3 = new String(recordStore.getRecord(i));
                if(s3.indexOf(s2) >= 0)
                {
                    s1 = new StringBuffer().append("#").append(string).append("#").append(s).toString();
                    recordStore.setRecord(i, s1.getBytes(), 0, s1.getBytes().length);
                }
            }

            recordStore.closeRecordStore();
            // s1 still holds the original literal only if no record was rewritten, so the pair is
            // then appended.
            if(s1 == "")
            {
               appendRecord(string, s);
            }
            return "";
        }
        catch(RecordStoreException recordstoreexception)
        {
            // An empty string means success; otherwise the store's error message is returned.
            return recordstoreexception.getMessage();
        }
    }
    

    private static String appendRecord(String s, String s1)
    {
        try
        {
            recordStore = RecordStore.openRecordStore(storeName, true);
            String s2 = new StringBuffer().append("#").append(s).append("#").append(s1).toString();
            recordStore.addRecord(s2.getBytes(), 0, s2.getBytes().length);
            recordStore.closeRecordStore();
            return "";
        }
        catch(RecordStoreException recordstoreexception)
        {
            return recordstoreexception.getMessage();
        }
    }
}
