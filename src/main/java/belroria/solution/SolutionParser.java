package belroria.solution;

import belroria.BelroRiaException;
import belroria.ProblemID;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/** Parses solution XML: a solution element per problem, with its guid and step elements. */
public class SolutionParser {
    public static Solution[] parseXML(String xml, String templateDir, String imageDir) throws BelroRiaException {
        try {
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml))).getElementsByTagName("solution");
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            Solution[] solutions = new Solution[nodes.getLength()];
            for (int i = 0; i < solutions.length; i++) {
                Element sol = (Element) nodes.item(i);
                NodeList stepNodes = sol.getElementsByTagName("step");
                List<String> steps = new ArrayList<String>();
                for (int j = 0; j < stepNodes.getLength(); j++) {
                    StringWriter w = new StringWriter();
                    for (Node n = stepNodes.item(j).getFirstChild(); n != null; n = n.getNextSibling())
                        t.transform(new DOMSource(n), new StreamResult(w));
                    steps.add(w.toString());
                }
                solutions[i] = new Solution(new ProblemID(sol.getAttribute("guid")), steps, templateDir, imageDir);
            }
            return solutions;
        } catch (Exception e) {
            throw new BelroRiaException(e, "Could not parse solution XML");
        }
    }
}
