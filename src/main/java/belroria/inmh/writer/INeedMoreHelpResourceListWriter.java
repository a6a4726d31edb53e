package belroria.inmh.writer;

import belroria.BelroRiaProperties;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

/** Writes the "I need more help" resources of a problem as an HTML list. */
public class INeedMoreHelpResourceListWriter {
    public String getHtml(String guid) throws Exception {
        StringBuilder html = new StringBuilder("<ul>");
        try (PreparedStatement prep = BelroRiaProperties.getInstance().getDataSourceObject().getSbDBConnection()
                .getConnection().prepareStatement("SELECT TITLE, URL FROM INMH_RESOURCES WHERE PROBLEMINDEX = ?")) {
            prep.setString(1, guid);
            ResultSet rs = prep.executeQuery();
            while (rs.next())
                html.append("<li><a href=\"").append(escape(rs.getString(2))).append("\">")
                        .append(escape(rs.getString(1))).append("</a></li>");
        }
        return html.append("</ul>").toString();
    }

    static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
