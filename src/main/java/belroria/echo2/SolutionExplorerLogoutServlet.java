package belroria.echo2;

import java.io.IOException;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/** Ends the session and the administrator's cookie, then returns to the Solution Explorer. */
public class SolutionExplorerLogoutServlet extends HttpServlet {
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        HttpSession session = req.getSession(false);
        if (session != null)
            session.invalidate();
        Cookie cookie = new Cookie("belroria_admin", "");
        cookie.setPath("/");
        cookie.setMaxAge(0);
        resp.addCookie(cookie);
        resp.sendRedirect("/solutionexplorer");
    }
}
