/*
 * Static holders read by the update screens: the three URLs startDL downloads, and the change list
 * that is both shown and downloaded.
 */
package com.taldatec.betterlan.io.registry;

import java.util.ArrayList;
import java.util.List;

public class UpdateInformation {
  public static String LGPL;
  public static String SERV;
  public static String LINK;
  public static String MODS;
  public static List<String> changes = new ArrayList<String>();
}
