/*
 * Looks up where an IP address is located by fetching a plain-text record from a remote HTTP
 * service and picking single fields out of it. Each public getter calls stringToList, which calls
 * loadIpLocation, so every getter call makes its own request and nothing is cached between calls.
 * The body is split on commas and each getter reads one position: 0 for country, 1 for province, 2
 * for city.
 */
package top.raltavia.common;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

/**
 * IP定位插件
 * 读取数据来自IPIP.net
 */
public class IpLocation {


    /**
     * 获取API返回的String类形归属地
     * @param ipaddr 要查询的IP
     * @return 返回的归属地String
     */
    private String loadIpLocation(String ipaddr){

        StringBuilder json = new StringBuilder();

        //请求IPIP的API网址
        String ipurl = "http://freeapi.ipip.net/"+ipaddr;

        try {
            //接收IP的归属地信息
            URL urlObject = new URL(ipurl);
            //打开URL链接
            URLConnection uc = urlObject.openConnection();
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    uc.getInputStream(), "utf-8"));
            String inputLine = null;
            // Lines are appended with no separator, so a body spread over several lines is joined
            // into one string before it is split.
            while ((inputLine = in.readLine()) != null) {
                json.append(inputLine);
            }
            in.close();
        } catch (Exception e) {
            // Any failure to connect or read is rethrown unchecked, with the queried URL in the
            // message, so callers never get a partial body.
            throw new RuntimeException("IP归属地查询失败：" + ipurl, e);
        }

        return json.toString();
    }

    /**
     * 将String归属地信息分割为LIST
     * @param ipaddr 要查询的IP
     * @return 返回分割后的LIST
     */
    private String[] stringToList(String ipaddr){

        String[] list = this.loadIpLocation(ipaddr).split(",");

        return list;
    }

    /**
     * 获取IP归属地省份
     * @param ipaddr 要查询的IP
     * @return 返回IP所在省份
     */
    public String getIpPathProvince(String ipaddr){

        String[] list = stringToList(ipaddr);
        String ip_path = list[1];

        // Removes every double quote, e.g. a body "A","B","C" gives the piece "B" at index 1,
        // which becomes B.
        ip_path = ip_path.replaceAll("\"", "");

        return ip_path;
    }

    /**
     * 获取IP归属地城市
     * @param ipaddr 要查询的IP
     * @return 返回IP所在城市
     */
    public String getIpPathCity(String ipaddr){

        String[] list = stringToList(ipaddr);
        String ip_path = list[2];

        ip_path = ip_path.replaceAll("\"", "");

        return ip_path;
    }

    /**
     * 获取IP的归属国家
     * @param ipaddr 要查询的IP
     * @return 返回IP归属国家
     */
    public String getIpPathCountry(String ipaddr){
        String[] list = stringToList(ipaddr);
        String ip_path = list[0];

        ip_path = ip_path.replaceAll("\"", "");

        return ip_path;
    }


}
