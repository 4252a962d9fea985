/*
 * Prints a file's whole contents to standard output after its path is rewritten to use the current
 * platform's separator; getFileAll always passes the path through setFilePath first.
 */
package top.raltavia.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;

public class LoadFile {


    /**
     * @param path 读入需要处理的文件，解决windows：\和linux：/的兼容问题
     * @return 返回转换分隔符后的路径
     */
    public String setFilePath(String path){
        String filepath = path;
        // An empty path only prints a warning and is still returned unchanged.
        if (path.isEmpty()){
            System.out.println("传入的路径为空！错误！请输入正确的文件路径！");
        }
        // Only one kind of separator is converted: if any backslash appears, forward slashes are
        // left alone, e.g. a/b\c becomes a/b/c on Linux.
        if (path.contains("\\")){
            filepath = path.replaceAll("\\\\", Matcher.quoteReplacement(File.separator));
        }else if (path.contains("/")){
            filepath = path.replaceAll("/", Matcher.quoteReplacement(File.separator));
        }
        return filepath;
    }


    /**
     * 读取操作
     * @param filePath 要读取的文件路径
     */
    public void getFileAll(String filePath){
        String loadfilepath = setFilePath(filePath);
        File file = new File(loadfilepath);
        // A missing file is skipped silently, and the bytes are decoded with the platform default
        // charset.
        if (file.exists()){
            try {
                InputStream input = new FileInputStream(file);
                byte [] data = input.readAllBytes();
                if (data.length > 0){
                    System.out.println(new String(data));
                }
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


}
