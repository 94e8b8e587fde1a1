/*
 * Keeps string settings in a persistent record store, one record per setting, each holding
 * "#param#value". Each call opens the shared store, works on it and closes it again. Set rewrites
 * matching records in place and falls back to Add when none match, and Get reads the value back.
 */
package com.game;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Configuration {

  static String rsName = "loveSMS_11";
  private  static RecordStore rs;

  // Read the configuration for the specific parameter
  public static String Get(String param) {
    String tmpParam = null;
    String tmpVal = null;
    String valueRecord = "";
    byte[] dataRecord = null;

    try {
      rs = RecordStore.openRecordStore(rsName, true);

      // Record IDs are assumed to run from 1 to getNumRecords; if several records contain the key,
      // the last one wins.
      for(int i = 1; i <= rs.getNumRecords(); i++){
        tmpParam = new StringBuffer().append("#").append(param).append("#").toString();

        dataRecord = rs.getRecord(i);
        tmpVal = new String(dataRecord);

        if (tmpVal.indexOf(tmpParam) > -1){
          // For example, the record "#sound#on" with param "sound" gives "on". With no match the
          // result stays empty, and a store error gives null.
          valueRecord = tmpVal.substring(tmpVal.indexOf(tmpParam) + tmpParam.length());
        }
      }
      rs.closeRecordStore();
      return valueRecord;
    } catch (RecordStoreException ex) {
      return null;
    }
  }

  // Set the configuration for a specific parameter
  public static String Set(String param, String val) {
    String tmpParam = null;
    String tmpVal = null;
    String valueRecord = "";
    byte[] dataRecord = null;

    try {
      rs = RecordStore.openRecordStore(rsName, true);

      for(int i = 1; i <= rs.getNumRecords(); i++){
        tmpParam = new StringBuffer().append("#").append(param).append("#").toString();

        dataRecord = rs.getRecord(i);
        tmpVal = new String(dataRecord);

        if (tmpVal.indexOf(tmpParam) > -1){
          valueRecord = new StringBuffer().append("#").append(param).append("#").append(val).toString();
          rs.setRecord(i, valueRecord.getBytes(), 0, valueRecord.getBytes().length);
        }
      }
      rs.closeRecordStore();
      // valueRecord still holds its initial literal only when no record matched, so in that case a
      // new record is appended.
      if (valueRecord == "") {
        Add(param, val);
      }
      return "";
    } catch (RecordStoreException ex) {
      return ex.getMessage();
    }
  }

  // Add a new set of configuration (param = val)
  public static String Add(String param, String val) {
    try {
      rs = RecordStore.openRecordStore(rsName, true);
      val = new StringBuffer().append("#").append(param).append("#").append(val).toString();
      rs.addRecord(val.getBytes(), 0, val.getBytes().length);
      rs.closeRecordStore();
      return "";
    } catch (RecordStoreException ex) {
      return ex.getMessage();
    }
  }
}
