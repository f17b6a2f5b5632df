package com.android.engine.tools;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Stand-in for the studio's 2D engine (not served by any registry): reads an entry from a .bmi
 * archive. The format: an int entry count, then per entry its name (writeUTF), an int length and
 * that many bytes.
 */
public class ToolFile {
	/** The entry's bytes from the archive asset, or null when it has no such entry. */
	public byte[] fileReadData(String archive, String entry) {
		return fileReadData(new DataInputStream(new ByteArrayInputStream(Util.readAsset(archive))), entry);
	}

	public byte[] fileReadData(DataInputStream dis, String entry) {
		try {
			int count = dis.readInt();
			for (int i = 0; i < count; i++) {
				String name = dis.readUTF();
				byte[] data = new byte[dis.readInt()];
				dis.readFully(data);
				if (name.equals(entry)) {
					return data;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
