/*
 * Accepts any file whose name starts with "kiman", such as kiman_v106.db, whatever directory it is
 * in.
 */
package com.telnero.kanzulimaan;

import java.io.File;
import java.io.FilenameFilter;

class KimanFileFilter implements FilenameFilter {
    final DatabaseHelper helper;

    KimanFileFilter(DatabaseHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean accept(File dir, String name) {
		return name.startsWith("kiman");
	}
}
