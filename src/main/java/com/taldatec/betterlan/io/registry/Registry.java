/*
 * Keeps a string map saved with Java object serialization in REGISTRY_GLOBAL inside the mod
 * folder. Each addKey writes the whole map and then reads it back, so afterwards the in-memory map
 * is the copy just read from disk. getKey reads only memory. The msg/lastOut pair prints a log
 * line only when it differs from the previous one.
 */
package com.taldatec.betterlan.io.registry;

import com.taldatec.betterlan.src.BetterLAN;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public class Registry {
  HashMap REGISTRY_LOCAL_FILE;
  BetterLAN lan;
  String lastOut;
  String msg;

  public Registry(BetterLAN lan) {
    this.lan = lan;
    lastOut = "";
    msg = "";
    // Stays empty if the file can't be read, so setup runs again.
    REGISTRY_LOCAL_FILE = new HashMap();

    // When the file is missing, the empty map is written first so the restore that follows has a
    // file to read. Exceptions are only printed, and the map keeps its current contents because
    // the restore assigns it only after readObject succeeds.
    if (new File(lan.getModFolder() + "/REGISTRY_GLOBAL").exists()) {
      try {
        restoreRegistry();
      } catch (ClassNotFoundException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      }
    } else {
      try {
        writeRegistry();
        restoreRegistry();
      } catch (ClassNotFoundException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Restores the REGISTRY_LOCAL_FILE from the BetterLAN Registry File
   */
  public void restoreRegistry() throws ClassNotFoundException, IOException {
    FileInputStream fs = new FileInputStream(new File(lan.getModFolder()
          + "/REGISTRY_GLOBAL"));
    ObjectInputStream ois = new ObjectInputStream(fs);
    REGISTRY_LOCAL_FILE = ((HashMap)ois.readObject());

    msg = "REGISTRY INFO: Restored from DB";

    // This suppresses repeats: two restores in a row print the message once, since lastOut already
    // holds it.
    if (!lastOut.equals(msg)) {
      System.out.println(msg);
    }

    lastOut = msg;

    ois.close();
    fs.close();
  }

  /**
   * Writes the REGISTRY_LOCAL_FILE to disk.
   */
  public void writeRegistry() throws ClassNotFoundException, IOException {
    FileOutputStream fs = new FileOutputStream(new File(lan.getModFolder()
          + "/REGISTRY_GLOBAL"));
    ObjectOutputStream oos = new ObjectOutputStream(fs);
    oos.writeObject(REGISTRY_LOCAL_FILE);

    msg = "REGISTRY INFO: Written to Database";

    if (!lastOut.equals(msg)) {
      System.out.println(msg);
    }

    lastOut = msg;

    oos.close();
    fs.close();
  }

  /**
   * Adds a Key to the registry file
   */
  public void addKey(String key, String value)
    throws ClassNotFoundException, IOException {
    REGISTRY_LOCAL_FILE.put(key, value);
    writeRegistry();
    restoreRegistry();

    msg = "REGISTRY INFO: " + key + ":" + value;

    if (!lastOut.equals(msg)) {
      System.out.println(msg);
    }

    lastOut = msg;
  }

  /**
   * Gets a Key from the registry file
   */
  public String getKey(String key) {
    // HashMap.get returns null for an absent key, which is returned and logged as "key:null"; the
    // cast to String matches addKey, which stores only String values.
    String outKey = (String)REGISTRY_LOCAL_FILE.get(key);

    msg = "REGISTRY INFO: " + key + ":" + outKey;

    if (!lastOut.equals(msg)) {
      System.out.println(msg);
    }

    lastOut = msg;

    return outKey;
  }
}
