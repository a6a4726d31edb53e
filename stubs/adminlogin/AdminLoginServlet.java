/* Stand-in for the site's admin sign-in, which is not part of this program: /admin_login?user=NAME sets
 * the belroria_admin cookie, starts a new session and sends the browser to /solutionexplorer; without a user it shows a form. */
package adminlogin;

import java.io.IOException;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AdminLoginServlet extends HttpServlet {
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        String user = req.getParameter("user");
        if (user == null || user.trim().length() == 0) {
            resp.setContentType("text/html");
            resp.getWriter().print("<form action=\"/admin_login\">Administrator: <input name=\"user\"/>"
                    + "<input type=\"submit\" value=\"Sign in\"/></form>");
            return;
        }
        if (req.getSession(false) != null)
            req.getSession().invalidate();
        Cookie cookie = new Cookie("belroria_admin", user.trim());
        cookie.setPath("/");
        resp.addCookie(cookie);
        resp.sendRedirect("/solutionexplorer");
    }
}
