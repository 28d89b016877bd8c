/*
 * Static helpers that cut date parts out of timestamp text by fixed positions or the T separator,
 * format millisecond spans and day counts, compute an age, and read or change one shared Calendar.
 * The text helpers do no validation, so text shorter than the positions they cut makes substring
 * throw.
 */
package net.evvera.android.tu.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils
{   private static Calendar mCalendar = Calendar.getInstance();
    /**
     * 把2016-01-11T13:31:44截取为
     * 2016-01-11
     */
    public static String getyyMMddhhMMssTime(String time)
    {
        String newTime = time.replace("T", "  ");
        // The index comes from the original text, and everything before the first T is the same in
        // both strings, so yyyy-MM-ddTHH:mm:ss gives index 10 and returns yyyy-MM-dd; text with no
        // T gives -1 and substring throws.
        int index = time.indexOf("T");
        return newTime.substring(0,index);

    }
    public static String getyyMMddhhMMssTime1(String time)
    {
    String s = time.replace("T", " ");
        // Cutting at the first dot drops fractional seconds, so yyyy-MM-ddTHH:mm:ss.SSS becomes
        // yyyy-MM-dd HH:mm:ss; text with no dot comes back with only the T replaced.
        int index = s.indexOf(".");
        if(index!=-1){
            return s.substring(0,index);
        }
        else
            return s;
    }
    /**
     * 把2016-01-11T13:31:44转换成
     * 2016-01-11
     */
    public static String getYYMMDDTime(String time)
    {
        String[] times=  time.split("T");
        return times[0];

    }

    /**
     * 从Date时间中取出年月日(yy-MM-dd)
     *
     *
     * @param
     *            格式:yy-MM-dd
     */
    public static String getyyMMddStr(Date date)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd");
        return sdf.format(date);

    }

    /**
     * 从String dateStr时间中取出(yyyy-MM-dd hh:MM:ss)
     *
     *
     * @param
     *            yyyy-MM-dd hh:MM:ss
     */
    public static String getyyMMddHHmmssStr(String dateStr)
    {
        return  dateStr.replace("T", " ");
    }

    /**
     * 格式转换  HH:mm:ss
     * @param mss
     * @return
     */

    public static String formatDuring(long mss) {
        // Each modulo removes the larger unit before dividing: 3,723,000 ms gives 1 hour, 2
        // minutes and 3 seconds, so 01:02:03. Whole days are dropped, so 90,000,000 ms (25 hours)
        // shows as 01:00:00.
        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;
        String strhour=String.valueOf(hours);
        String strmin=String.valueOf(minutes);
        String strsec=String.valueOf(seconds);

        if(hours<10){
            strhour="0"+strhour;
        }
        if(minutes<10){
            strmin="0"+strmin;
        }
        if(seconds<10){
            strsec="0"+strsec;
        }
        return strhour+":"+strmin+":"+strsec;


    }

    /**
     * 获取两个日期之间的间隔
     *
     * @param begin
     * @param end
     * @return String
     */


    public static String formatDuring(Date begin, Date end) {
        return formatDuring(end.getTime() - begin.getTime());
    }

    /**
     * 获取两个日期间的间隔超过一天 转换X天
     * @param begin
     * @param end
     * @return
     */


    public static int formatDuringDate(Date begin, Date end) {
        long du = end.getTime() - begin.getTime();
        // Integer division truncates, so 47 hours counts as 1 day.
        long days = du / 1000 / 60 / 60 / 24;
        return (int) days;
    }

    /**
     * 根据生日获取当前年龄
     * @param birthday
     * @return
     */


    //获取当前年龄
    public static int getAgeByBirthday(Date birthday) {
        Calendar cal = Calendar.getInstance();

        if (cal.before(birthday)) { //出生日期晚于当前时间，无法计算
            throw new IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!");
        }

        int yearNow = cal.get(Calendar.YEAR);  //当前年份
        int monthNow = cal.get(Calendar.MONTH)+1;  //当前月份
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH); //当前日期

        cal.setTime(birthday);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH)+1;
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        int age = yearNow - yearBirth;   //计算整岁数
        // A year comes off when this year's birthday is still ahead: today the 5th of month 3 with
        // a birthday on the 10th of month 3 gives 5 < 10, so one less; a birthday in month 4 also
        // takes one off, and one in month 2 does not.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) age--;//当前日期在生日之前，年龄减一
            } else {
                age--;//当前月份在生日之前，年龄减一
            }
        }
        return age;
    }
    /**
     * Reads the static Calendar made when the class loads, so these getters report that moment as
     * changed by the setters, not the live time; a setter changes it for every caller.
     */
    public static int getCurrentYear() {
        return mCalendar.get(Calendar.YEAR);
    }

    public static int getCurrentMonth() {
        return mCalendar.get(Calendar.MONTH) + 1; // Calendar月份从0开始的
    }
    public static int getCurrentMonthNotPlus1() {
        return mCalendar.get(Calendar.MONTH);
    }

    public static int getCurrentDay() {
        return mCalendar.get(Calendar.DAY_OF_MONTH);
    }

    public static void setCurrentYear(int year) {
        mCalendar.set(Calendar.YEAR, year);
    }

    public static void setCurrentMonth(int month) {
        // Takes the 0-based Calendar month, while getCurrentMonth returns it 1-based; values from
        // getCurrentMonthNotPlus1 can be passed back unchanged.
        mCalendar.set(Calendar.MONTH, month);
    }

    public static void setCurrentDay(int day) {
        mCalendar.set(Calendar.DAY_OF_MONTH, day);
    }

    public static int getCurrentHour() {
        return mCalendar.get(Calendar.HOUR_OF_DAY);
    }

    public static int getCurrentMin() {
       return mCalendar.get(Calendar.MINUTE);
    }

    public static void setCurrentHour(int hour) {
        mCalendar.set(Calendar.HOUR_OF_DAY, hour);
    }

    public static void setCurrentMin(int min) {
        mCalendar.set(Calendar.MINUTE,min);
    }
//取出月日时分

    public static String fuckBmobDate(String bmobDate){

        // Characters 5 to 15 of yyyy-MM-dd HH:mm:ss text, which is MM-dd HH:mm.
        return bmobDate.substring(5,16);

    }
    public static String fuckBmobDateToGetBirthDay(String bmobDate){

        return bmobDate.substring(0,10);

    }

    public static String fuckDiaryAge(String bmobDate) throws ParseException {
        String temp=DateUtils.fuckBmobDateToGetBirthDay(bmobDate);
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
        Date date=format.parse(temp);
        Date today=new Date();

        // Counts whole days from the date part to now; a future date gives a negative count, which
        // falls into the last branch.
        int days=daysBetween(date,today);
        if(days>=365){
            // Years and months count as 365 and 30 days: 400 days gives 1 year, and the remaining
            // 35 give 1 month and 5 days.
            return days/365+"岁"+days%365/30+"月"+days%365%30+"天";
        }
        else if(days>=30 ){
            return days/30+"月"+days%30+"天";
        }
        else if(days<30){
            return days+"天";
        }
        return null;

    }


    /**
     * String类型时间转成 Date类型时间(yyyy-MM-dd)
     * @throws ParseException
     */
    public static Date strToDate(String datestr)
            throws ParseException {
        String dateString = datestr;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date=null;
        // Parsing reads from the start of the text and is lenient by default, so trailing
        // characters are ignored and out-of-range fields roll over; text that does not start with
        // a date throws ParseException.
        date = sdf.parse(dateString);
        return date;
    }
    //bmob时间 取出日
    public static String getBmobDay(String bmobDate){
         // Indices 3 and 4, which are the day in the MM-dd HH:mm text that fuckBmobDate returns.
         return bmobDate.substring(3,5);
    }
    //取出年月
    public static String getBmobYearAndMonth(String bmobDate){
        return bmobDate.substring(0,7).replace("-",".");
    }

    public static int daysBetween(Date date1, Date date2)
    {
        Calendar cal = Calendar.getInstance();
        //以1970年1月1日为参照，返回自该参考日期起，经过的所有天数
        cal.setTime(date1);
        long time1 = cal.getTimeInMillis();
        cal.setTime(date2);
        long time2 = cal.getTimeInMillis();
        //除以天数的毫秒数，就是相差的天数
        long between_days = (time2 - time1) / (1000 * 3600 * 24);
        return Integer.parseInt(String.valueOf(between_days));
    }
}
