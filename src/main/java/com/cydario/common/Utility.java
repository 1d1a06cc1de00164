/*
 * Collects device facts as static helpers: total RAM in MB from /proc/meminfo, model, the locale
 * list, an OS version string, a persisted device id and an MD5 hex digest. GetDeviceId is the only
 * stateful method. It reads and writes the "DeviceId" entry through PreferenceHelper, so once an
 * id is stored, later calls return it without probing the hardware again. When nothing is stored,
 * it tries the IMEI, then a MAC address, then a random UUID, and tags each result with a matching
 * prefix.
 */
package com.cydario.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.LocaleList;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.UUID;

public class Utility {

    /**
     * 获取总内存信息 MB
     * @return int
     */
    static int GetTotalRam(){
        // The first line of /proc/meminfo reads "MemTotal: <n> kB", so splitting on whitespace
        // makes index 1 the kilobyte count.
        String path = "/proc/meminfo";
        String firstLine = null;
        int totalRam = 0;
        try{
            FileReader fileReader = new FileReader(path);
            BufferedReader br = new BufferedReader(fileReader,8192);
            // Only the first line is read, because MemTotal is the only field used.
            firstLine = br.readLine().split("\\s+")[1];
            br.close();
        }catch (Exception e){
            e.printStackTrace();
        }

        // firstLine stays null when the read throws, and totalRam then stays 0.
        if(firstLine != null){
            // Converts kB to MB, rounding up: 3915776 / 1024 = 3824.0 gives 3824, while 3915777
            // gives 3824.00098 and ceil turns that into 3825.
            totalRam = (int)Math.ceil(Float.valueOf(firstLine) / 1024);
        }

        return totalRam;
    }

    /**
     * 获取设备模型
     * @return String
     */
    static String GetDeviceModle(){
        return Build.MODEL;
    }

    /**
     * 获取设备语言
     * @return String
     */
    static String GetLanguage(Context context){
        String lang;
        // From API 24 the configuration holds a ranked LocaleList; older versions expose only one
        // locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            LocaleList locales = context.getResources().getConfiguration().getLocales();
            Locale firstLocale = locales.get(0);
            // Builds a comma-joined "language-country" list such as "en-US,fr-FR". A locale
            // without a country gives "en-", because getCountry returns an empty string.
            StringBuilder languagesBuilder = new StringBuilder(firstLocale.getLanguage() + "-" + firstLocale.getCountry());
            for (int i = 1; i <locales.size();i++){
                Locale locale = locales.get(i);
                languagesBuilder.append(",").append(locale.getLanguage()).append("-").append(locale.getCountry());
            }
            lang = languagesBuilder.toString();
        }else{
            Locale locale = context.getResources().getConfiguration().locale;
            lang = locale.getLanguage()+"-"+locale.getCountry();
        }
        return lang;
    }

    /**
     * 获取设备版本
     * @return String
     */
    static String GetSysVersion(){
        // Produces, for example, "ANDROID OS 10/API-29".
        return "ANDROID OS "+Build.VERSION.RELEASE+"/API-"+Build.VERSION.SDK_INT;
    }

    /**
     * <pre>
     *     几种设备id获取方式：
     *         imei,mac,uuid => imei_xxxx,mac_xxxx,uuid_xxxx
     * </pre>
     * @param context
     * @return
     */
    @SuppressLint("HardwareIds")

    static String GetDeviceId(Context context){
        // Hardware is probed only when the stored value is empty; any other stored id is returned
        // as is.
        String deviceId = PreferenceHelper.GetString("DeviceId",context);
        if (deviceId.equals("")) {
            StringBuilder sb = new StringBuilder();
            try{
                //通过IMEI获取设备id
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // An exception here skips the MAC and UUID steps and goes straight to the catch
                // block below.
                @SuppressLint("MissingPermission") String imei = tm.getDeviceId();
                if (!TextUtils.isEmpty(imei)){
                    sb.append("imei_");
                    sb.append(imei);
                    deviceId = sb.toString();
                    // Each success path stores the id before returning, so the next call takes the
                    // cached branch.
                    PreferenceHelper.PutString("DeviceId",deviceId,context);
                    return deviceId;
                }

                //通过Mac地址获取设备id
                String macAdd;
                // From API 23 the MAC is read from the network interfaces rather than from
                // WifiInfo.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    macAdd = getMacAddress();
                } else {
                    WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    WifiInfo info = wifi.getConnectionInfo();
                    macAdd = info.getMacAddress();
                }
                // getMacAddress returns null when no wlan0 interface has an address, and that
                // leads on to the UUID step.
                if (!TextUtils.isEmpty(macAdd)) {
                    sb.append("mac_");
                    sb.append(macAdd);
                    deviceId = sb.toString();
                    PreferenceHelper.PutString("DeviceId",deviceId,context);
                    return deviceId;

                }
                //通过UUID获取设备id
                String uuid = getUUID();
                if(!TextUtils.isEmpty(uuid)){
                    sb.append("uuid_");
                    sb.append(uuid);
                    deviceId = sb.toString();
                    PreferenceHelper.PutString("DeviceId",deviceId,context);
                    return deviceId;
                }
            }catch (Exception e){
                e.printStackTrace();
                // Any exception in the probes ends in a fresh random id, which is stored just like
                // the other kinds.
                sb.append("uuid_").append(getUUID());
                deviceId = sb.toString();
                PreferenceHelper.PutString("DeviceId",deviceId,context);
            }
        }
        // Returns either the cached value or the id created above.
        return deviceId;
    }

    /**
     * 获取唯一的wlan的MAC地址
     * @return
     * @throws SocketException
     */
    private static String getMacAddress() throws SocketException {
        // Walks every interface and skips those without a hardware address. Only an interface
        // named wlan0 sets the result, so the method returns null when none exists.
        Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
        String macAddress = null;
        while (interfaces.hasMoreElements()) {
            NetworkInterface nif = interfaces.nextElement();
            byte[] macBytes = nif.getHardwareAddress();
            if (null == macBytes || macBytes.length == 0) {
                continue;
            }
            // 转为字符串
            StringBuilder builder = new StringBuilder();
            for (byte b : macBytes) {
                // %02X prints a negative byte as unsigned, so {0x0A, (byte)0xFF} becomes "0A:FF:",
                // and the trailing colon is then dropped to give "0A:FF".
                builder.append(String.format("%02X:", b));
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            String mac = builder.toString();
            if (nif.getName().equals("wlan0")) {
                macAddress = mac;
            }
        }
        return macAddress;
    }

    /**
     * 获取唯一的UUID
     * @return
     */
    private static String getUUID() {
        // Gives a new random UUID in 36-character form on each call.
        return String.valueOf(UUID.randomUUID());
    }

    /**
     * md5 CalculateMD5
     * @param input input
     */
    static String CalculateMD5(String input) {
        MessageDigest messageDigest;
        byte[] inputByteArray;
        try {
            // Both failures return null, so callers have to handle a null digest.
            messageDigest = MessageDigest.getInstance("MD5");
            inputByteArray = input.getBytes("UTF-8");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        messageDigest.update(inputByteArray);
        byte[] resultByteArray = messageDigest.digest();
        StringBuilder hexValue = new StringBuilder(resultByteArray.length*2);
        for (byte b : resultByteArray){
            // Masking maps the signed byte to 0–255. Values below 16 get a leading zero, so 0x0A
            // becomes "0a" and the result is always 32 lowercase hex characters.
            int c = b & 0xFF;
            if (c < 16){
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(c));
        }
        return hexValue.toString();
    }

    /**
     *  是否是小米设备
     * @return
     */
    public static boolean isXiaoMiDevice() {
        // Logs the manufacturer under the tag "iab" on every call. The comparison with the fixed
        // name is exact and case-sensitive.
        Log.d("iab","MANUFACTURER:"+Build.MANUFACTURER);
        return "Xiaomi".equals(Build.MANUFACTURER);
    }


}
