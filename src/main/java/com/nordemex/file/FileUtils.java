package com.nordemex.file;

import java.io.File;

public final class FileUtils {
	/**
	 * Delete a file or folder recursively.
	 * @param toDelete: the {@link File} to be deleted.
	 * @return true if the file and everything inside it were deleted.
	 */
	public static boolean deleteRecursive(File toDelete) {
		if(toDelete.isDirectory()){
			File[] files = toDelete.listFiles();
			// listFiles returns null on an I/O error, which is reported as failure.
			if(files == null) return false;
			for(int i = 0; i < files.length; i++){
				// Stops at the first failure, leaving the remaining entries in place.
				if(!deleteRecursive(files[i])) return false;
			}
		}
		return toDelete.delete();
	}
}
