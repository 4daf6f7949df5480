/*
 * Copies, moves and deletes files and folders on local storage, and copies bundled assets out to
 * files. The copy helpers catch their exceptions and report the outcome as a boolean.
 * moveDirectory runs copyDirectory and deletes the source only when that returns true.
 * copyDirectory recurses into subfolders and hands a single source file to copyFileToDir. Target
 * paths are built by joining strings, so a directory path given to copyDirectory must end with a
 * separator.
 */
package com.selravel.utils;

import android.content.res.AssetManager;
import android.os.Environment;

import com.selravel.base.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
    /**
     * The source is deleted only when it exists and every file in it was copied.
     */
    public static boolean moveDirectory(String sourcePath,
                                        String destPath) {
        if (copyDirectory(sourcePath, destPath)) {
            File deleteFile = new File(sourcePath); // 删除源文件或目录
            // The deletion step returns nothing, so true here reports the copy's result.
            deleteRecursively(deleteFile);
            return true;
        }
        return false;
    }


    /**
     * Removes a folder's contents depth first, then the item itself.
     */
    public static void deleteRecursively(File file) {
        if(file.isDirectory()){
            File[] listFile = file.listFiles();
            for(File f :listFile){
                deleteRecursively(f);
            }
        }else{
            file.delete();
        }
        // This line runs for both branches. For a folder it removes the folder once its children
        // are gone, because a non-empty folder cannot be deleted.
        file.delete();
    }

    /**
     * 拷贝某目录下的所有文件到指定的目录
     *
     * @param sourcePath 要复制的目录或文件
     * @param newPath    新目录 (注意这里一定要带有分隔符例如   E://XXX ,如果是在Android使用 getCacheDir()+"/image/")
     * @return 原路径不存在或有文件拷贝失败返回false，否则true
     */
    public static boolean copyDirectory(String sourcePath, String newPath)
    { // 如果拷贝原文件不存在 返回false
        File oldFile = new File(sourcePath);
        if (!oldFile.exists()) {
            return false;
        }
        boolean copied = true;
        // A folder is copied entry by entry into newPath. A plain file goes to copyFileToDir.
        if (oldFile.isDirectory()) {
            File[] file = oldFile.listFiles();
            File moveFolder = new File(newPath);  // 目标目录
            // 创建文件夹 文件夹不存在假创建
            if (!moveFolder.exists()) {
                // mkdirs also creates any missing parent folders of the target.
                moveFolder.mkdirs();
            }
            for (int i = 0; i < file.length; i++) {
                // A subfolder path gets a trailing slash so names joined inside the recursive call
                // form real paths. For example, newPath "/a/" and child folder "img" give
                // "/a/img/".
                if (file[i].isDirectory()) {
                    // The &= keeps copying the remaining entries after a failure, while the
                    // overall result still becomes false.
                    copied &= copyDirectory(file[i].getPath() + "/",
                            newPath + file[i].getName() + "/");  //如果是目录则递归
                } else {
                    copied &= copyFile(file[i].getPath(), newPath + file[i].getName());
                }
            }
        } // 如果拷贝原文件是文件
        else {
            // newPath is treated as a folder here, so the file lands inside it under its own name
            // rather than at newPath.
            copied = copyFileToDir(sourcePath, newPath);
        }
        return copied;
    }

    /**
     * 拷贝文件
     *
     * @param sourcePath 拷贝文件原路径 例如 例如E://test/test.txt
     * @param newPath    拷贝文件目标路径 例如 E://test/2/test.txt
     * @return 拷贝成功true 否则false
     */
    public static boolean copyFile(String sourcePath, String newPath) {
        // try-with-resources closes both streams even when the copy throws. Any exception becomes
        // a false result.
        try (InputStream inStream = new FileInputStream(sourcePath); //读入原文件
             FileOutputStream fs = new FileOutputStream(newPath)) {
            int byteRead;
            byte[] buffer = new byte[1024];
            while ((byteRead = inStream.read(buffer)) > 0) {
                fs.write(buffer, 0, byteRead);
            }
            inStream.close();
            fs.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 拷贝文件到指定目录下
     *
     * @param source 拷贝文件原路径 例如 例如E://test/test.txt
     * @param newDir 拷贝文件目录路径
     * @return 拷贝成功true 否则false
     */
    public static boolean copyFileToDir(String source, String newDir) {
        int byteRead;
        File dir = new File(newDir);
        if (!dir.exists()) {
            // mkdir creates only the last folder level, so the parent of newDir must already
            // exist.
            dir.mkdir();
        }
        // The copy keeps the source's name. For example, source "/a/b.txt" with newDir "/c" gives
        // "/c/b.txt".
        String newFilePath = newDir + "/" + new File(source).getName();
        try (InputStream inStream = new FileInputStream(source); //读入原文件
             FileOutputStream fs = new FileOutputStream(newFilePath)) {
            byte[] buffer = new byte[1024];
            while ((byteRead = inStream.read(buffer)) > 0) {
                fs.write(buffer, 0, byteRead);
            }
            inStream.close();
            fs.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // get album directory
    public static String getPicturesDir() {
        // Resolves the app-specific pictures folder on external storage through the application
        // context.
        return App.appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
    }

    public static boolean copyAssetFromApp(String fileName, File dest) {
        return copyAsset(App.appContext.getAssets(), fileName, dest);
    }

    public static boolean copyAsset(AssetManager assets, String from, File to) {
        InputStream in = null;
        FileOutputStream out = null;
        try {
            // The parent folders of the target are created first so the output stream can be
            // opened.
            File file = new File(to.getParent());
            if (!file.exists()) {
                file.mkdirs();
            }
            in = assets.open(from);
            out = new FileOutputStream(to);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            // True is returned only after the whole asset has been written and flushed. Any
            // exception falls through to false once both streams are closed.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
    /**
     * Returns an empty path when external storage gives no folder or the folder cannot be created.
     * Callers must check for that before using the result.
     */
    public static String getMusicDir() {
        File dir=App.appContext.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        if (dir==null){
            return "";
        }
        if (!dir.exists()) {
            return dir.mkdirs()?dir.getPath():"";
        }
        return dir.getPath();
    }
}
