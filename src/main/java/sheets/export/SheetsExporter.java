/*
 * Turns a Sheet into Google Sheets API requests and sends them through the Sheets client:
 * createSpreadsheet and addSheet prepare the target, then writeTable builds a bold header row plus
 * one RowData per data row and sends grid-growth and cell-update requests in a single batchUpdate.
 * Each cell is typed by its Java class, so a Date becomes a serial number with a date format, a
 * Float a currency number, a non-empty list of dates joined text, and anything else text. The date
 * pattern from string resources is read once and shared by the date number format and the text of
 * date lists.
 */
package sheets.export;

import android.content.Context;

import com.google.api.services.sheets.v4.Sheets;
import com.google.api.services.sheets.v4.model.AddSheetRequest;
import com.google.api.services.sheets.v4.model.AppendDimensionRequest;
import com.google.api.services.sheets.v4.model.BatchUpdateSpreadsheetRequest;
import com.google.api.services.sheets.v4.model.CellData;
import com.google.api.services.sheets.v4.model.CellFormat;
import com.google.api.services.sheets.v4.model.ExtendedValue;
import com.google.api.services.sheets.v4.model.GridCoordinate;
import com.google.api.services.sheets.v4.model.NumberFormat;
import com.google.api.services.sheets.v4.model.Request;
import com.google.api.services.sheets.v4.model.RowData;
import com.google.api.services.sheets.v4.model.SheetProperties;
import com.google.api.services.sheets.v4.model.Spreadsheet;
import com.google.api.services.sheets.v4.model.SpreadsheetProperties;
import com.google.api.services.sheets.v4.model.TextFormat;
import com.google.api.services.sheets.v4.model.UpdateCellsRequest;
import com.google.api.services.sheets.v4.model.UpdateSheetPropertiesRequest;

import java.util.stream.Collectors;
import java.util.stream.Stream;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import res.Strings;

/**
 * This class is responsible for filling a Google Sheet with the content
 * of a Sheet instance.
 */
public class SheetsExporter {
    private final Sheets sheets;
    private final SimpleDateFormat dateFormat;
    private final NumberFormat numberFormat;
    private final Context context;

    /**
     * Needs a Google Sheets instance and a Context for string resources.
     */
    public SheetsExporter(Sheets sheets, Context context) {
        this.sheets = sheets;
        this.context = context;
        // The pattern string comes from string resources, so changing the resource changes both
        // numeric date cells and joined date-list text.
        this.dateFormat = new SimpleDateFormat(context.getString(Strings.dateFormatPattern));
        this.numberFormat = new NumberFormat();
        // Reusing the SimpleDateFormat pattern keeps serial-number date cells displayed in the
        // same layout the exporter uses for date-list text.
        this.numberFormat.setPattern(dateFormat.toPattern())
                .setType("DATE");
    }

    /**
     * Creates a new spreadsheet with the given name and renames its first sheet.
     * Returns the created spreadsheet.
     */
    public Spreadsheet createSpreadsheet(String spreadsheetName, String firstSheetName) throws IOException {
        Spreadsheet spreadsheet = new Spreadsheet();
        SpreadsheetProperties spreadsheetProperties = new SpreadsheetProperties();
        spreadsheetProperties.setTitle(spreadsheetName);
        spreadsheet.setProperties(spreadsheetProperties);
        // The create response replaces the local object, which supplies the spreadsheet id for the
        // rename below.
        spreadsheet = sheets.spreadsheets()
                .create(spreadsheet)
                .execute();
        List<Request> requests = new ArrayList<>();
        UpdateSheetPropertiesRequest updateSheetPropertiesRequest = new UpdateSheetPropertiesRequest();
        // Renames the sheet with id 0; the field mask "title" limits the update to the title,
        // leaving other sheet properties alone.
        updateSheetPropertiesRequest.setProperties(new SheetProperties().setSheetId(0).setTitle(firstSheetName));
        updateSheetPropertiesRequest.setFields("title");
        Request updateRequest = new Request().setUpdateSheetProperties(updateSheetPropertiesRequest);
        requests.add(updateRequest);
        BatchUpdateSpreadsheetRequest batchUpdate = new BatchUpdateSpreadsheetRequest();
        batchUpdate.setRequests(requests);
        // A second network call: if it throws IOException, the spreadsheet from the first call
        // already exists. The returned object comes from the create response, so its properties do
        // not show the new title.
        sheets.spreadsheets().batchUpdate(spreadsheet.getSpreadsheetId(), batchUpdate).execute();
        return spreadsheet;
    }

    /**
     * Add a new internal sheet with a given 'sheetTitle' to a Spreadsheet.
     */
    public void addSheet(String spreadsheetId, String sheetTitle, int sheetId) throws IOException {
        SheetProperties sheetProperties = new SheetProperties();
        sheetProperties.setTitle(sheetTitle);
        // The caller picks the id; writeTable must later be called with this same id to fill this
        // sheet.
        sheetProperties.setSheetId(sheetId);
        AddSheetRequest addSheetRequest = new AddSheetRequest();
        addSheetRequest.setProperties(sheetProperties);
        BatchUpdateSpreadsheetRequest batchUpdate = new BatchUpdateSpreadsheetRequest();
        List<Request> requests = new ArrayList<>();
        requests.add(new Request().setAddSheet(addSheetRequest));
        batchUpdate.setRequests(requests);
        sheets.spreadsheets().batchUpdate(spreadsheetId, batchUpdate).execute();
    }

    /**
     * Write a table in a Sheet.
     */
    public void writeTable(String spreadsheetId, int sheetId, Sheet sheet) throws IOException {
        // A row whose size differs from the header count throws IllegalArgumentException here,
        // before any request is sent.
        List<RowData> rows = buildRows(sheet);
        List<Request> requests = buildBatchRequests(rows, sheetId);

        BatchUpdateSpreadsheetRequest batchUpdateRequest = new BatchUpdateSpreadsheetRequest()
                .setRequests(requests);

        sheets
                .spreadsheets()
                .batchUpdate(spreadsheetId, batchUpdateRequest)
                .execute();
    }

    private List<RowData> buildRows(Sheet sheet) {
        List<RowData> rows = new ArrayList<>();
        // The header row always comes first, so buildBatchRequests can read the column count from
        // rows.get(0), and data row i lands at grid row i+1.
        rows.add(buildHeaderRow(sheet.getHeaders(), context));

        for (int i = 0; i < sheet.getRowCount(); i++) {
            List<Object> values = sheet.getRowValues(i);
            RowData row = buildRow(values);
            rows.add(row);
        }

        return rows;
    }

    private RowData buildHeaderRow(List<Integer> headers, Context context) {
        List<CellData> values = new ArrayList<>();
        CellFormat headerCellFormat = new CellFormat()
                .setTextFormat(new TextFormat().setBold(true));

        for (int labelId : headers) {
            CellData headerCellData = new CellData();
            // Each header int is resolved as a string resource; one bold CellFormat instance is
            // shared by every header cell.
            headerCellData.setUserEnteredValue(new ExtendedValue().setStringValue(context.getString(labelId)))
                    .setUserEnteredFormat(headerCellFormat);
            values.add(headerCellData);
        }

        return new RowData().setValues(values);
    }

    private RowData buildRow(List<Object> values) {
        List<CellData> rawData = new ArrayList<>();

        for (Object value : values) {
            // Checks run in order and the first match wins: Date, then Float only (a Double or
            // Integer falls through to text), then a non-empty List.
            if (value instanceof Date) {
                addDateCell((Date) value, rawData);
            } else if (value instanceof Float) {
                addCurrencyCell((Float) value, rawData);
            } else if (value instanceof List && !((List) value).isEmpty() && ((List<Date>) value).get(0) instanceof Date) {
                addDateListCell((List<Date>) value, rawData);
            } else {
                addTextCell(value, rawData);
            }
        }

        return new RowData().setValues(rawData);
    }

    private void addDateCell(Date date, List<CellData> rawData) {
        CellData dateCell = new CellData();
        // Adding the zone offset turns the UTC instant into local wall-clock time, so the serial
        // day matches the day dateFormat would print.
        long localMillis = date.getTime() + dateFormat.getTimeZone().getOffset(date.getTime());
        // Divides by milliseconds per day and adds the fixed offset; with offset 0, getTime 0
        // gives 25569.0, and getTime 129600000 gives 1.5 + 25569 = 25570.5, the fraction being the
        // time of day.
        double serialDate = localMillis / 86400000.0 + 25569;
        dateCell.setUserEnteredValue(new ExtendedValue().setNumberValue(serialDate));
        CellFormat cellFormat = new CellFormat().setNumberFormat(numberFormat);
        dateCell.setUserEnteredFormat(cellFormat);
        rawData.add(dateCell);
    }

    private void addDateListCell(List<Date> dateList, List<CellData> rawData) {
        Stream stream = dateList.stream();
        // The raw Stream needs the String cast; two dates become "first, second" with each
        // formatted by dateFormat, stored as plain text with no number format.
        String value = (String) stream.map(new DateFormatter(dateFormat)).collect(Collectors.joining(", "));
        rawData.add(new CellData().setUserEnteredValue(new ExtendedValue().setStringValue(value)));
    }

    private static void addCurrencyCell(Float value, List<CellData> rawData) {
        // Widening keeps the float's binary value, so 1.1f is sent as 1.100000023841858.
        final double doubleValue = value.doubleValue();
        CellData currencyCell = new CellData();
        currencyCell.setUserEnteredValue(new ExtendedValue().setNumberValue(doubleValue));

        final NumberFormat currencyFormat = new NumberFormat();
        // Only the type is set, with no pattern, unlike the date format, which carries the
        // resource pattern.
        currencyFormat.setType("CURRENCY");
        final CellFormat cellFormat = new CellFormat().setNumberFormat(currencyFormat);
        currencyCell.setUserEnteredFormat(cellFormat);
        rawData.add(currencyCell);
    }

    private static void addTextCell(Object value, List<CellData> rawData) {
        CellData textCell = new CellData();
        String v;

        // null passes through without calling toString, avoiding a NullPointerException for empty
        // cells.
        if (value == null) {
            v = null;
        } else {
            v = value.toString();
        }

        textCell.setUserEnteredValue(new ExtendedValue().setStringValue(v));
        rawData.add(textCell);
    }

    private List<Request> buildBatchRequests(List<RowData> rows, int sheetId) {
        List<Request> requests = new ArrayList<>();
        int firstColumn = 0;
        int firstRow = 0;
        // Always the header row, because buildRows adds it first, so the column count equals the
        // number of headers.
        RowData firstRowData = rows.get(0);
        int columns = firstRowData.getValues().size();

        // More than 25 header cells appends that many columns, e.g. 30 headers append 30 columns;
        // 25 headers append none.
        if (columns > 25) {
            Request columnRequest = new Request();
            AppendDimensionRequest appendDimensionRequest = new AppendDimensionRequest();
            appendDimensionRequest.setDimension("COLUMNS")
                    .setSheetId(sheetId)
                    .setLength(columns);
            columnRequest.setAppendDimension(appendDimensionRequest);
            requests.add(columnRequest);
        }

        // Counts the header row too: 999 data rows give 1000 RowData and append 1000 rows, while
        // 998 data rows append none.
        if (rows.size() > 999) {
            Request rowRequest = new Request();
            AppendDimensionRequest appendRowsDimensionRequest = new AppendDimensionRequest();
            appendRowsDimensionRequest.setDimension("ROWS")
                    .setSheetId(sheetId)
                    .setLength(rows.size());
            rowRequest.setAppendDimension(appendRowsDimensionRequest);
            requests.add(rowRequest);
        }

        Request updateRequest = new Request();
        GridCoordinate gridCoordinate = new GridCoordinate()
                .setSheetId(sheetId)
                .setRowIndex(firstRow)
                .setColumnIndex(firstColumn);
        // Added after the append requests so the grid grows before the cells are written in the
        // same batch; writing starts at row 0, column 0, and the field mask writes only values and
        // formats.
        UpdateCellsRequest better = new UpdateCellsRequest()
                .setStart(gridCoordinate)
                .setRows(rows)
                .setFields("userEnteredValue,userEnteredFormat");
        updateRequest.setUpdateCells(better);
        requests.add(updateRequest);
        return requests;
    }
}
