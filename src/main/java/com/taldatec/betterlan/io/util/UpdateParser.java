package com.taldatec.betterlan.io.util;

import com.taldatec.betterlan.io.registry.UpdateInformation;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

/**
 * Reads key-prefixed lines from the given URL into the UpdateInformation fields. For each key
 * except LGPL, a label is added to its list of changes.
 */
public class UpdateParser {

	public UpdateParser(URL data) throws IOException{
		Scanner fileInput = new Scanner(data.openStream());
		while(fileInput.hasNextLine()){
			String text = fileInput.nextLine();
			// split(prefix)[1] throws when nothing follows the prefix, and it drops any text after
			// a second copy of the prefix.
			if(text.startsWith("LGPL:")){
				UpdateInformation.LGPL = text.split("LGPL:")[1];
			}
			if(text.startsWith("SERV:")){
				UpdateInformation.SERV = text.split("SERV:")[1];
				UpdateInformation.changes.add("Spigot Server");
			}
			if(text.startsWith("LINK:")){
				UpdateInformation.LINK = text.split("LINK:")[1];
				UpdateInformation.changes.add("BetterLAN Plugin");
			}
			if(text.startsWith("MODS:")){
				UpdateInformation.MODS = text.split("MODS:")[1];
				UpdateInformation.changes.add("Mod Version");
			}
			System.out.println("BetterLAN Update: " + text);
		}
		
		fileInput.close();
	}
	
}
