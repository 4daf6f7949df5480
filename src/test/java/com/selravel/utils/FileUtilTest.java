package com.selravel.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;

/** The audio move at start (StorageMigrator, BibleAudioManager.moveAudioFiles): a folder goes only when all of it is copied. */
public class FileUtilTest {
    @Rule
    public final TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void aFolderWhoseFileFailsToCopyIsKept() throws Exception {
        File source = dir.newFolder("bible", "kjv");
        Files.write(new File(source, "1.mp3").toPath(), new byte[]{1});
        dir.newFolder("music", "bible", "kjv", "1.mp3"); // a folder in the file's place: the copy cannot be written
        String root = dir.getRoot().getPath();
        assertFalse(FileUtil.moveDirectory(root + "/bible/", root + "/music/bible/"));
        assertTrue(new File(source, "1.mp3").exists());
    }
}
