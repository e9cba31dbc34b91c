/*
 * Stand-in for Google's Sheets server (Sheets v4 REST), which the host cannot reach. LocalDriveServer
 * serves it beside Drive and hands it the calls under /v4/spreadsheets; it keeps each spreadsheet as
 * a JSON file (one folder per account) and answers the calls the app's Sheets client makes:
 * spreadsheets.create, spreadsheets.get and spreadsheets.batchUpdate with addSheet,
 * updateSheetProperties, appendDimension and updateCells (atomic, with the grid limits Sheets checks).
 * Point the app at it with the system property mybirds.sheets.rootUrl = LocalDriveServer.getRootUrl().
 */
package standin;

import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.sheets.v4.model.AddSheetResponse;
import com.google.api.services.sheets.v4.model.AppendDimensionRequest;
import com.google.api.services.sheets.v4.model.BatchUpdateSpreadsheetRequest;
import com.google.api.services.sheets.v4.model.BatchUpdateSpreadsheetResponse;
import com.google.api.services.sheets.v4.model.CellData;
import com.google.api.services.sheets.v4.model.GridData;
import com.google.api.services.sheets.v4.model.GridProperties;
import com.google.api.services.sheets.v4.model.Request;
import com.google.api.services.sheets.v4.model.Response;
import com.google.api.services.sheets.v4.model.RowData;
import com.google.api.services.sheets.v4.model.Sheet;
import com.google.api.services.sheets.v4.model.SheetProperties;
import com.google.api.services.sheets.v4.model.Spreadsheet;
import com.google.api.services.sheets.v4.model.SpreadsheetProperties;
import com.google.api.services.sheets.v4.model.UpdateCellsRequest;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

final class LocalSheets {

    private static final JsonFactory JSON = JacksonFactory.getDefaultInstance();

    /** A request Sheets refuses: the HTTP status and Sheets' message. */
    static final class Refused extends Exception {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /**
     * Answers one call; store is the account's folder of spreadsheets, rootUrl the server's.
     * Returns the JSON answer.
     */
    static Object handle(String method, String path, byte[] body, Path store, String rootUrl, boolean includeGridData)
            throws IOException, Refused {
        Files.createDirectories(store);
        if (path.equals("/v4/spreadsheets") && method.equals("POST")) {
            return create(JSON.fromString(new String(body, StandardCharsets.UTF_8), Spreadsheet.class), store, rootUrl);
        }
        String rest = path.substring("/v4/spreadsheets/".length());
        boolean batchUpdate = rest.endsWith(":batchUpdate") && method.equals("POST");
        String id = batchUpdate ? rest.substring(0, rest.length() - ":batchUpdate".length()) : rest;
        Path file = store.resolve(id + ".json");
        if (id.isEmpty() || id.contains("/") || !Files.exists(file)) {
            throw new Refused(404, "Requested entity was not found.");
        }
        Spreadsheet spreadsheet = JSON.fromString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8), Spreadsheet.class);
        if (batchUpdate) {
            BatchUpdateSpreadsheetRequest batch = JSON.fromString(new String(body, StandardCharsets.UTF_8),
                    BatchUpdateSpreadsheetRequest.class);
            List<Response> replies = new ArrayList<>();
            for (int i = 0; i < batch.getRequests().size(); i++) {
                replies.add(apply(spreadsheet, batch.getRequests().get(i), i));
            }
            save(spreadsheet, store);
            return new BatchUpdateSpreadsheetResponse().setSpreadsheetId(id).setReplies(replies);
        } else if (method.equals("GET")) {
            // The ranges and fields parameters of spreadsheets.get are not read, so a get always
            // answers the whole spreadsheet, with every sheet's grid data when includeGridData is
            // true.
            if (!includeGridData) {
                for (Sheet sheet : spreadsheet.getSheets()) {
                    sheet.setData(null);
                }
            }
            return spreadsheet;
        }
        throw new Refused(400, "Not supported: " + method + " " + path);
    }

    private static Spreadsheet create(Spreadsheet spreadsheet, Path store, String rootUrl) throws IOException {
        String id = UUID.randomUUID().toString().replace("-", "");
        if (spreadsheet.getProperties() == null) {
            spreadsheet.setProperties(new SpreadsheetProperties());
        }
        if (spreadsheet.getProperties().getTitle() == null) {
            spreadsheet.getProperties().setTitle("Untitled spreadsheet");
        }
        if (spreadsheet.getSheets() == null || spreadsheet.getSheets().isEmpty()) {
            spreadsheet.setSheets(new ArrayList<>(Arrays.asList(new Sheet().setProperties(new SheetProperties()))));
        }
        for (Sheet sheet : spreadsheet.getSheets()) {
            completeProperties(spreadsheet, sheet.getProperties());
        }
        // The spreadsheet URL points at this server rather than at the Google Sheets web address.
        spreadsheet.setSpreadsheetId(id).setSpreadsheetUrl(rootUrl + "spreadsheets/d/" + id + "/edit");
        save(spreadsheet, store);
        return spreadsheet;
    }

    private static void save(Spreadsheet spreadsheet, Path store) throws IOException {
        Files.write(store.resolve(spreadsheet.getSpreadsheetId() + ".json"), JSON.toString(spreadsheet).getBytes(StandardCharsets.UTF_8));
    }

    /** Fills in what Sheets gives a new sheet: a free id, its index, "SheetN" and a 1000 x 26 grid. */
    private static void completeProperties(Spreadsheet spreadsheet, SheetProperties properties) {
        List<Sheet> sheets = spreadsheet.getSheets();
        // Sheet ids here are the smallest unused numbers from 0 up, so sheets added without an id
        // get 0, 1, 2 and so on, while Sheets assigns ids of its own choosing.
        if (properties.getSheetId() == null) {
            int free = 0;
            while (find(spreadsheet, free) != null) {
                free++;
            }
            properties.setSheetId(free);
        }
        if (properties.getIndex() == null) {
            properties.setIndex(sheets.indexOf(find(spreadsheet, properties.getSheetId())));
        }
        if (properties.getTitle() == null) {
            properties.setTitle("Sheet" + (properties.getIndex() + 1));
        }
        properties.setSheetType("GRID");
        if (properties.getGridProperties() == null) {
            properties.setGridProperties(new GridProperties().setRowCount(1000).setColumnCount(26));
        }
    }

    private static Sheet find(Spreadsheet spreadsheet, Integer sheetId) {
        for (Sheet sheet : spreadsheet.getSheets()) {
            if (sheet.getProperties() != null && sheetId.equals(sheet.getProperties().getSheetId())) {
                return sheet;
            }
        }
        return null;
    }

    private static Sheet sheet(Spreadsheet spreadsheet, Integer sheetId, int index) throws Refused {
        Sheet sheet = sheetId == null ? null : find(spreadsheet, sheetId);
        if (sheet == null) {
            throw new Refused(400, "Invalid requests[" + index + "]: No grid with id: " + sheetId);
        }
        return sheet;
    }

    private static Response apply(Spreadsheet spreadsheet, Request request, int index) throws Refused {
        if (request.getAddSheet() != null) {
            SheetProperties properties = request.getAddSheet().getProperties();
            properties = properties == null ? new SheetProperties() : properties;
            for (Sheet other : spreadsheet.getSheets()) {
                if (other.getProperties().getTitle().equalsIgnoreCase(String.valueOf(properties.getTitle()))) {
                    throw new Refused(400, "Invalid requests[" + index + "].addSheet: A sheet with the name \""
                            + properties.getTitle() + "\" already exists. Please enter another name.");
                }
                if (other.getProperties().getSheetId().equals(properties.getSheetId())) {
                    throw new Refused(400, "Invalid requests[" + index + "].addSheet: Sheet with id "
                            + properties.getSheetId() + " already exists.");
                }
            }
            // The new sheet always goes to the end of the list. An index in the request is stored
            // as given without moving other sheets, whereas Sheets inserts the sheet at that index
            // and shifts the others.
            Sheet sheet = new Sheet().setProperties(properties);
            spreadsheet.getSheets().add(sheet);
            completeProperties(spreadsheet, properties);
            return new Response().setAddSheet(new AddSheetResponse().setProperties(properties));
        } else if (request.getUpdateSheetProperties() != null) {
            SheetProperties changes = request.getUpdateSheetProperties().getProperties();
            SheetProperties properties = sheet(spreadsheet, changes.getSheetId(), index).getProperties();
            for (String field : request.getUpdateSheetProperties().getFields().split(",")) {
                field = field.trim();
                if (field.equals("*")) {
                    properties.putAll(changes);
                } else if (!field.equals("sheetId")) {
                    // Fields are copied as they stand: a new index does not move the sheet or
                    // renumber the others, as it would in Sheets.
                    properties.set(field, changes.get(field));
                }
            }
            return new Response();
        } else if (request.getAppendDimension() != null) {
            AppendDimensionRequest append = request.getAppendDimension();
            GridProperties grid = sheet(spreadsheet, append.getSheetId(), index).getProperties().getGridProperties();
            if ("ROWS".equals(append.getDimension())) {
                grid.setRowCount(grid.getRowCount() + append.getLength());
            } else {
                grid.setColumnCount(grid.getColumnCount() + append.getLength());
            }
            return new Response();
        } else if (request.getUpdateCells() != null) {
            updateCells(spreadsheet, request.getUpdateCells(), index);
            return new Response();
        }
        throw new Refused(400, "Invalid requests[" + index + "]: request kind not supported by the stand-in: " + request.keySet());
    }

    /** Writes the rows from the start cell on, copying only the fields named. */
    private static void updateCells(Spreadsheet spreadsheet, UpdateCellsRequest update, int index) throws Refused {
        // Only the start form of updateCells is read; the range form, which Sheets also takes, is
        // not.
        Sheet sheet = sheet(spreadsheet, update.getStart().getSheetId(), index);
        GridProperties grid = sheet.getProperties().getGridProperties();
        int firstRow = update.getStart().getRowIndex() == null ? 0 : update.getStart().getRowIndex();
        int firstColumn = update.getStart().getColumnIndex() == null ? 0 : update.getStart().getColumnIndex();
        List<RowData> rows = update.getRows() == null ? new ArrayList<>() : update.getRows();
        int lastColumn = firstColumn;
        for (RowData row : rows) {
            lastColumn = Math.max(lastColumn, firstColumn + (row.getValues() == null ? 0 : row.getValues().size()));
        }
        if (firstRow + rows.size() > grid.getRowCount() || lastColumn > grid.getColumnCount()) {
            throw new Refused(400, "Invalid requests[" + index + "].updateCells: Range ('" + sheet.getProperties().getTitle()
                    + "'!R" + (firstRow + rows.size()) + "C" + lastColumn + ") exceeds grid limits. Max rows: "
                    + grid.getRowCount() + ", max columns: " + grid.getColumnCount());
        }
        if (sheet.getData() == null || sheet.getData().isEmpty()) {
            sheet.setData(new ArrayList<>(Arrays.asList(new GridData().setStartRow(0).setStartColumn(0).setRowData(new ArrayList<>()))));
        }
        List<RowData> stored = sheet.getData().get(0).getRowData();
        String[] fields = update.getFields().split(",");
        for (int r = 0; r < rows.size(); r++) {
            while (stored.size() <= firstRow + r) {
                stored.add(new RowData().setValues(new ArrayList<>()));
            }
            List<CellData> storedCells = stored.get(firstRow + r).getValues();
            List<CellData> cells = rows.get(r).getValues() == null ? new ArrayList<>() : rows.get(r).getValues();
            for (int c = 0; c < cells.size(); c++) {
                while (storedCells.size() <= firstColumn + c) {
                    storedCells.add(new CellData());
                }
                CellData target = storedCells.get(firstColumn + c);
                for (String field : fields) {
                    field = field.trim();
                    if (field.equals("*")) {
                        target.clear();
                        target.putAll(cells.get(c));
                    } else {
                        // Only the fields written are stored. No effective or formatted values are
                        // worked out from userEnteredValue, as Sheets does, so a read gives back
                        // just what was written.
                        target.set(field, cells.get(c).get(field));
                    }
                }
            }
        }
    }
}
