/*
 * Turns a stored file path into display info through a lazily created singleton. The last path
 * segment is split on underscores to read the byte size and the name. The size is shown in KB with
 * two decimals, and the extension is mapped to a numeric type code. The map holds filePath made
 * absolute via UrlUtil, fileSize, fileName and fileType; a parse failure returns it empty because
 * every put comes after the parsing.
 */
package com.obdedex.tsportapp.mvp.ui.util;

import java.util.HashMap;

public class FileInfoParser {

    private FileInfoParser(){

    }

    /**
     * Marked volatile so that double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile FileInfoParser instance = null;

    public static FileInfoParser getInstance(){
        if(instance == null){
            synchronized(FileInfoParser.class){
                if(instance == null){
                    instance = new FileInfoParser();
                }
            }
        }
        return instance;
    }

    public HashMap<String,String> parseFileInfo(String filePath){
        HashMap<String,String> fileInfo = new HashMap<>();
        try{
            // 文件名格式：前缀_大小_文件名
            String filePathTemp = filePath.substring(filePath.lastIndexOf("/") + 1);
            // The suffix includes the dot, for example ".pdf". A path with no dot makes
            // substring(-1) throw, and the catch below then returns the empty map.
            String fileType = getFileTypeCode(filePath.substring(filePath.lastIndexOf(".")));
            // For "/up/ab_2048_report.pdf" the parts are ["ab","2048","report.pdf"], giving
            // "2.00KB", name "report.pdf" and type "4". A name that itself contains '_' is cut at
            // its first underscore.
            String[] parts = filePathTemp.split("_");
            String size = parts[1];
            String fileName = parts[2];
            String fileSize = String.format("%.2f",Float.valueOf(size) / 1024) + "KB";
            if(parts != null){
                fileInfo.put("filePath", UrlUtil.toAbsoluteUrl(filePath));
                fileInfo.put("fileSize", fileSize);
                fileInfo.put("fileName", fileName);
                fileInfo.put("fileType", fileType);
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        return fileInfo;
    }

    /**
     * 根据文件后缀解析文件类型
     */
    private String getFileTypeCode(String fileSuffix) {
        // Suffixes that match nothing keep "7". Comparisons ignore case, so ".JPG" gives "1".
        String fileType = "7";
        //1图片，2视频，3文档，4PDF，5表格，6txt，7其他
        if (fileSuffix.equalsIgnoreCase(".jpg") || fileSuffix.equalsIgnoreCase(".jpeg") ||
                fileSuffix.equalsIgnoreCase(".png") || fileSuffix.equalsIgnoreCase(".gif")) {
            fileType = "1";
        } else if (fileSuffix.equalsIgnoreCase(".mp4") || fileSuffix.equalsIgnoreCase(".m3u8")) {
            fileType = "2";
        } else if (fileSuffix.equalsIgnoreCase(".docx") || fileSuffix.equalsIgnoreCase(".doc")) {
            fileType = "3";
        } else if (fileSuffix.equalsIgnoreCase(".pdf")) {
            fileType = "4";
        } else if (fileSuffix.equalsIgnoreCase(".excel")) {
            fileType = "5";
        } else if (fileSuffix.equalsIgnoreCase(".txt")) {
            fileType = "6";
        }

        return fileType;
    }

}
