package belroria.echo2;

import sb.client.data.SbRecordSetRow;
import sb.util.SbException;

/** A book of the book list. */
class BookData {
    String textName, textCode;

    public BookData(SbRecordSetRow row) throws SbException {
        textName = row.getString("TEXTNAME");
        textCode = row.getString("TEXTCODE");
    }

    public String getTextCode() {
        return textCode;
    }

    @Override
    public String toString() {
        return textName + " (" + textCode + ")";
    }
}
