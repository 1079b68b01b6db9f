package com.taldatec.betterlan.io.util;

import com.taldatec.betterlan.io.registry.UpdateInformation;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

/**
 * Reads key-prefixed lines from the given URL into an UpdateInformation object. For each key
 * except LGPL, a label is added to its list.
 */
public class UpdateParser {

	UpdateInformation u;
	
	public UpdateParser(URL data) throws IOException{
		u = new UpdateInformation();
		Scanner fileInput = new Scanner(data.openStream());
		int lineCount = 1;
		while(fileInput.hasNextLine()){
			String text = fileInput.nextLine();
			// split(prefix)[1] throws when nothing follows the prefix, and it drops any text after
			// a second copy of the prefix.
			if(text.startsWith("LGPL:")){
				u.LGPL = text.split("LGPL:")[1];
			}
			if(text.startsWith("SERV:")){
				u.SERV = text.split("SERV:")[1];
				u.l.add("Spigot Server");
			}
			if(text.startsWith("LINK:")){
				u.LINK = text.split("LINK:")[1];
				u.l.add("BetterLAN Plugin");
			}
			if(text.startsWith("MODS:")){
				u.MODS = text.split("MODS:")[1];
				u.l.add("Mod Version");
			}
			System.out.println("BetterLAN Update: " + text);
		}
		
		fileInput.close();
	}
	
}
