/*
 * Runs a command line through /bin/sh -c and returns its standard output, either as one trimmed
 * string or split into lines. Both public methods delegate to runCmd, which catches any exception,
 * prints it, and returns whatever output was read up to that point.
 */
package top.raltavia.common;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * 执行命令插件
 */
public class RunCommand {

    /**
     * 执行命令，并返回结果
     * @param command 传入的命令
     * @return 命令执行返回的结果
     */
    private String runCmd(String command){

        // Handing the line to the shell lets pipes, globs and redirection inside the command work.
        String cmd[] = {"/bin/sh","-c", command};

        BufferedReader br = null;
        InputStreamReader reader = null;

        StringBuffer output = new StringBuffer();
        try {
            Runtime runtime = Runtime.getRuntime();
            Process proc = runtime.exec(cmd);

            reader = new InputStreamReader(proc.getInputStream());
            br = new BufferedReader(reader);
            String line = null;
            while ((line = br.readLine()) != null){
                // Each line gets \r\n so getCmdListNews can split on the same marker; trim later
                // drops the final one along with any leading or trailing blanks.
                output.append(line + "\r\n");
            }
            proc.waitFor();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            try {
                if (br != null){
                    br.close();
                }
                if (reader != null){
                    reader.close();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return output.toString().trim();

    }

    /**
     * 传入命令，调用runCmd()方法，返回执行结果
     * @param command 传入的命令
     * @return 执行命令的返回结果
     */
    public String getCmdStringNews(String command){

        return runCmd(command);
    }

    /**
     * 传入命令，调用runCmd(command)方法，返回执行结果，切分后存入到String数组中
     * @param command 传入的命令
     * @return 执行命令的返回结果，切分后存入String数组中
     */
    public String[] getCmdListNews(String command){
        // Empty output gives an array holding one empty string, not an empty array.
        return runCmd(command).split("\r\n");
    }

}
