package android.support.v4.media;

public class a_2 {
    public static String C(String a, String b) {
        return a + b;
    }
}
