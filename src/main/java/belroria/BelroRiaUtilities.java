package belroria;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.Cookie;

public class BelroRiaUtilities {
    /** src or href values with no scheme that start with neither '/' nor '#'. */
    private static final Pattern RELATIVE_LINK = Pattern.compile("\\b(src|href)=\"(?![a-zA-Z][a-zA-Z0-9+.-]*:|/|#)");

    /** The value of the named cookie, or null. */
    public static String getCookie(Cookie[] cookies, String name) {
        if (cookies != null)
            for (Cookie c : cookies)
                if (c.getName().equals(name))
                    return c.getValue();
        return null;
    }

    /** Prefixes every relative src and href in html with "/" + dir. */
    public static String makeAbsolutePaths(String dir, String html) {
        return RELATIVE_LINK.matcher(html).replaceAll("$1=\"" + Matcher.quoteReplacement("/" + dir));
    }
}
