/*
 * Static helpers for order screens. They map numeric order status codes to Chinese labels and
 * back, build display text for addresses and factory ids, supply fixed option lists for pickers
 * and filters, build multipart image parts for OkHttp uploads, and test an order's factory fields.
 * No state is held, and every list method builds a new list on each call, so callers may change
 * the result. getInspectionHint depends on the labels from getStatusText, and the filter labels
 * from getOrderStatusFilters depend on getStatusCode.
 */
package app.order.util;

import android.text.TextUtils;

import com.mellezo.kdntfwb.bean.OrderBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class OrderUtils {



    public static String getInspectionHint(int status) {
        // Decides by the label from getStatusText, not by the code. Codes 10500, 10600, 10700,
        // 10900 and 11000 get no hint. Earlier codes such as 10400, code 10800, and unknown codes
        // with an empty label all get the message that the completion form can be filled only
        // after the survey information is complete.
        if (getStatusText(status).equals("已勘测")) {
            return "";
        }
        if (getStatusText(status).equals("待服务商审核")) {
            return "";
        }

        if (getStatusText(status).equals("待示例公司审核")) {
            return "";
        }

        if (getStatusText(status).equals("待示例商家二审核")) {
            return "";
        }

        if (getStatusText(status).equals("审核通过")) {
            return "";
        }
        if (getStatusText(status).equals("驳回")) {
            return "";
        }

        return "勘测信息填写完成之后才能填写竣工单";
    }

    public static String getFullAddress(OrderBean order) {
        // Each missing or empty part becomes an empty string, and the parts are joined with no
        // separator: province P, null city, area A and address D give PAD. A null order throws.
        String province = !TextUtils.isEmpty(order.getProvince()) ? order.getProvince() : "";
        String city = !TextUtils.isEmpty(order.getCity()) ? order.getCity() : "";
        String area = !TextUtils.isEmpty(order.getArea()) ? order.getArea() : "";
        String detailAddress = !TextUtils.isEmpty(order.getContactAddress()) ? order.getContactAddress() : "";
        return province + city + area + detailAddress;
    }

    public static String getFactoryName(String factoryId) {
        // A null or empty id gives the placeholder 暂无 ('none yet'). Matching is on the exact
        // string, so '7' matches, while ' 7' or '07' is returned unchanged.
        if (!TextUtils.isEmpty(factoryId)) {
            // 未知的工厂编号原样返回
            String str = factoryId;
            switch (factoryId) {
                case "1000": {
                    str = "示例商家十五";
                    break;
                }
                case "1001": {
                    str = "示例商家十六";
                    break;
                }
                case "1002": {
                    str = "示例商家十七";
                    break;
                }
                case "10": {
                    str = "示例商家二";
                    break;
                }
                case "7": {
                    str = "示例商家一";
                    break;
                }
                case "17": {
                    str = "示例商家三";
                    break;
                }
                case "20": {
                    str = "示例商家四";
                    break;
                }
                case "27": {
                    str = "示例商家五（抖音）";
                    break;
                }
                case "30": {
                    str = "示例商家六";
                    break;
                }
                case "37": {
                    str = "示例商家七";
                    break;
                }
                case "40": {
                    str = "示例商家八";
                    break;
                }
                case "50": {
                    str = "示例商家九";
                    break;
                }
                case "60": {
                    str = "示例商家十";
                    break;
                }
                case "61": {
                    str = "示例商家十一";
                    break;
                }
                case "70": {
                    str = "示例商家十二";
                    break;
                }
                case "80": {
                    str = "示例商家十三";
                    break;
                }
                case "90": {
                    str = "电商事业部";
                    break;
                }
                case "100": {
                    str = "示例商家十四";
                    break;
                }
            }
            return str;
        }
        return "暂无";
    }

    public static List<MultipartBody.Part> createImageParts(File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The MIME type comes from substring checks anywhere in the file name, not only the
        // extension, and later checks override earlier ones. 'a.png' gives image/png, 'png_1.jpg'
        // gives image/jpg, and a name matching none, such as 'a.webp', keeps the image/png
        // default.
        String fileType = "image/png";
        if (file.getName().contains("png")) {
            fileType = "image/png";
        }
        if (file.getName().contains("PNG")) {
            fileType = "image/png";
        }
        if (file.getName().contains("jpg")) {
            fileType = "image/jpg";
        }
        if (file.getName().contains("JPG")) {
            fileType = "image/jpg";

        }
        if (file.getName().contains("jpeg")) {
            fileType = "image/jpeg";
        }
        if (file.getName().contains("JPEG")) {
            fileType = "image/jpeg";
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse(fileType), file);
        // The part always goes under the form field name file, with the file's own name as
        // filename, and the returned list holds just that one part.
        builder.addFormDataPart("file", file.getName(), requestBody);
        List<MultipartBody.Part> parts = builder.build().parts();
        return parts;
    }

    public static MultipartBody.Part createImagePart(File file, String fieldName) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        String fileType = "image/png";
        if (file.getName().contains("png")) {
            fileType = "image/png";
        }
        if (file.getName().contains("PNG")) {
            fileType = "image/png";
        }
        if (file.getName().contains("jpg")) {
            fileType = "image/jpg";
        }
        if (file.getName().contains("JPG")) {
            fileType = "image/jpg";

        }
        if (file.getName().contains("jpeg")) {
            fileType = "image/jpeg";
        }
        if (file.getName().contains("JPEG")) {
            fileType = "image/jpeg";
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse(fileType), file);
        builder.addFormDataPart(fieldName, file.getName(), requestBody);
        List<MultipartBody.Part> parts = builder.build().parts();
        // Same type detection as createImageParts but under the caller's field name; index 0 is
        // the only part that was added.
        return parts.get(0);
    }

    public static String getStatusText(int status) {
        // Codes not listed, including 0, give an empty string, which matches none of the labels
        // that getInspectionHint checks.
        String text = "";
        switch (status) {
            case 100:
                text = "待取消";
                break;
            case 200:
                text = "已取消";
                break;
            case 10100:
                text = "未派发";
                break;
            case 10200:
                text = "待接单";
                break;
            case 10300:
                text = "接单中";
                break;
            case -1:
                text = "已关闭";
                break;
            case 10400:
                text = "已联系";
                break;
            case 10500:
                text = "已勘测";
                break;
            case 10600:
                text = "待服务商审核";
                break;
            case 10700:
                text = "待示例公司审核";
                break;
            case 10800:
                text = "待厂商审核";
                break;
            case 10900:
                text = "审核通过";
                break;
            case 11000:
                text = "驳回";
                break;
            case 500:
                text = "待审核";
                break;
        }
        return text;
    }

    public static int getStatusCode(String status) {
        int res = 0;
        // Switching on a null label throws NullPointerException, and any unlisted label, such as
        // the filter entry 全部 ('all'), gives 0. The filter labels from getOrderStatusFilters are
        // accepted: 待安装 gives 600, 待结单 shares 10500 with 已勘测, 已完工 gives 10900 and 已驳回 gives 11000.
        switch (status) {
            case "待取消": {
                res = 100;
                break;
            }
            case "已取消": {
                res = 200;
                break;
            }
            case "未派发": {
                res = 10100;
                break;
            }
            case "待接单": {
                res = 10200;
                break;
            }
            case "接单中": {
                res = 10300;
                break;
            }
            case "已关闭": {
                res = -1;
                break;
            }
            case "已联系": {
                res = 10400;
                break;
            }
            case "待结单":
            case "已勘测": {
                res = 10500;
                break;
            }
            case "待服务商审核": {
                res = 10600;
                break;
            }
            case "待示例公司审核": {
                res = 10700;
                break;
            }
            case "待厂商审核": {
                res = 10800;
                break;
            }
            case "已完工": {
                res = 10900;
                break;
            }
            case "已驳回": {
                res = 11000;
                break;
            }
            case "待审核": {
                res = 500;
                break;
            }
            case "待安装": {
                res = 600;
                break;
            }
        }
        return res;
    }

    public static List<String> getPowerTypes() {
        // Four fixed power-source labels in display order, the last meaning 'other'.
        List<String> powerTypes = new ArrayList<>();
        powerTypes.add("国网电");
        powerTypes.add("物业电");
        powerTypes.add("入户电");
        powerTypes.add("其他");
        return powerTypes;
    }

    public static ArrayList<String> getScoreOptions() {
        ArrayList<String> scoreOptions = new ArrayList<>();

        // Produces ten labels, 1分 to 10分, so picker index i stands for score i + 1.
        for (int i = 1; i <= 10; i++) {
            scoreOptions.add(i + "分");
        }
        return scoreOptions;
    }

    public static List<String> getOrderStatusFilters() {
        List<String> powerTypes = new ArrayList<>();
        // The first entry means 'all' and has no status code of its own. The other four are labels
        // that getStatusCode turns into codes.
        powerTypes.add("全部");
        powerTypes.add("待安装");
        powerTypes.add("待结单");
        powerTypes.add("已驳回");
        powerTypes.add("已完工");
        return powerTypes;
    }


    public static ArrayList<String> getExpressCompanies() {
        ArrayList<String> recipientProvinces = new ArrayList<>();
        // Seven fixed labels in display order, the last meaning 'other'.
        recipientProvinces.add("桂林国际");
        recipientProvinces.add("恒飞");
        recipientProvinces.add("远东");
        recipientProvinces.add("宝胜");
        recipientProvinces.add("上上");
        recipientProvinces.add("起帆");
        recipientProvinces.add("其他");
        return recipientProvinces;
    }


    /**
     * 工厂是1 还是2
     */
    public static boolean isFactoryOneOrTwo(OrderBean order) {
        boolean is = false;
        // Only factory ids 1 and 2 give true; any other id, including 0, gives false.
        if (order.getKdFactoryId() == 1 || order.getKdFactoryId() == 2) {
            is = true;
        }
        return is;
    }

    /**
     * 工厂为3、系统来源为10.0且车辆品牌为1001
     */
    public static boolean isTargetFactoryCar(OrderBean order) {
        long kdFactoryId = order.getKdFactoryId();
        // Each test calls equals on the literal, so a null source or brand just fails the match.
        // Factory 3 with source '10.0' and brand '1001' gives true, while source '10' gives false.
        boolean isSourceMatch = kdFactoryId == 3 && !TextUtils.isEmpty(order.getSystemSource()) && "10.0".equals(order.getSystemSource());
        boolean is = isSourceMatch && !TextUtils.isEmpty(order.getCarBrand()) && "1001".equals(order.getCarBrand());
        return is;
    }
}
