/*
 * Drives the main window end to end on the Swing event thread. Each test builds a spreadsheet in a
 * temporary folder and clicks buttons through click, whose timer answers file choosers with chosen
 * and closes message dialogs. It then checks the form's package-visible fields, the tables and
 * charts it opens, and the files it writes. start snapshots the working directory and end deletes
 * whatever is new, which is also how written and exported find exports. Steps keep the program's
 * order: upload before Submit or any export, and Submit before calculate.
 */
package Forms;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jfree.chart.ChartPanel;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import Classes.era;

/** Drives the main window as a user would, one test a job of the program. */
public class mathMainFormTest {

    /**
     * Row 1 holds "q" 7 under every era: it is not read. 1950s holds the stop word "the". Row 4
     * holds a value with no word under 1900s: that row is skipped.
     */
    private static final Object[][] SHEET = {
        {"1900s", null, "1950s", null, "2000s", null, "2010s", null},
        {"q", 7, "q", 7, "q", 7, "q", 7},
        {"x", 3, "x", 4, "x", 1, "x", 1},
        {"y", 4, "y", 3, "w", 3, "tiny", 1},
        {null, 9, "the", 2, "w", 2, null, null},
        {null, null, null, null, "tiny", 0.05, null, null}};

    /** The buttons that a successful upload enables. */
    private static final String[] UPLOAD_ENABLES = {"show Data", "export words to text file", "export words to excel file"};

    /**
     * Each test gets a fresh folder that is removed afterwards, so sheets made by xlsx never land
     * in the working directory or show up in written.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private mathMainForm form;
    /**
     * Text of every message dialog that click closed, in order; tests compare the whole list, so
     * an unexpected extra dialog fails them.
     */
    private final List<String> messages = new ArrayList<>();
    /**
     * Handed by the timer in click to any file chooser that opens; it stays null until a test sets
     * it, usually through upload.
     */
    private File chosen;
    private List<String> before;

    @Before
    public void start() throws Exception {
        // Taken before the form is built, so any file the form writes in the working directory
        // afterwards counts as new and is deleted in end.
        before = Arrays.asList(new File(".").list());
        // invokeAndWait returns only once the window is built and visible on the event thread, so
        // tests can search it at once.
        SwingUtilities.invokeAndWait(() -> {
            form = new mathMainForm();
            form.setVisible(true);
        });
    }

    @After
    public void end() throws Exception {
        // find skips windows that are not showing, so disposing every table, chart and dialog a
        // test opened keeps the next test from matching them.
        SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
        for (File f : written()) {
            f.delete();
        }
    }

    /**
     * Compares by name with the snapshot only, so an existing file that was overwritten is not
     * reported; with several new files, their order follows listFiles.
     */
    private List<File> written() {
        List<File> files = new ArrayList<>();
        for (File f : new File(".").listFiles()) {
            if (!before.contains(f.getName())) {
                files.add(f);
            }
        }
        return files;
    }

    /**
     * Depth-first: the component itself is checked before its children, and non-containers
     * contribute an empty child list; returns the first match or null.
     */
    private static <T> T find(Component c, Class<T> type, Predicate<T> test) {
        if (type.isInstance(c) && test.test(type.cast(c))) {
            return type.cast(c);
        }
        for (Component child : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
            T found = find(child, type, test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Only showing windows are searched, but components inside them are matched even when hidden,
     * so a button on a hidden panel is found and its isShowing is false.
     */
    private static <T> T find(Class<T> type, Predicate<T> test) {
        for (Window w : Window.getWindows()) {
            T found = w.isShowing() ? find(w, type, test) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static AbstractButton button(String text) {
        return find(AbstractButton.class, b -> text.equals(b.getText()));
    }

    /** Clicks a button; a file chooser it opens takes {@link #chosen}, other dialogs are closed and their messages kept. */
    private void click(String text) throws Exception {
        // A modal dialog blocks doClick inside a nested event loop, and this timer still fires
        // there every 50 ms; a chooser is approved with chosen, any other dialog has its
        // JOptionPane message recorded before it is disposed.
        Timer closer = new Timer(50, e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    JFileChooser chooser = find(w, JFileChooser.class, c -> true);
                    if (chooser != null) {
                        chooser.setSelectedFile(chosen);
                        chooser.approveSelection();
                    } else {
                        messages.add(String.valueOf(find(w, JOptionPane.class, p -> true).getMessage()));
                        w.dispose();
                    }
                }
            }
        });
        closer.start();
        try {
            SwingUtilities.invokeAndWait(() -> button(text).doClick());
        } finally {
            // Stopping in finally keeps a failed click from leaving the timer running into later
            // steps.
            closer.stop();
        }
    }

    /**
     * Picks the first combo box whose model contains the exact item text; the cast assumes the
     * model is a DefaultComboBoxModel.
     */
    private void select(String item) throws Exception {
        SwingUtilities.invokeAndWait(() -> find(JComboBox.class,
                c -> ((DefaultComboBoxModel<?>) c.getModel()).getIndexOf(item) >= 0).setSelectedItem(item));
    }

    private File xlsx(Object[][] rows) throws Exception {
        // nanoTime keeps several sheets made in one test apart.
        File file = tmp.newFile("sheet" + System.nanoTime() + ".xlsx");
        try (Workbook book = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            Sheet sheet = book.createSheet();
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < rows[r].length; c++) {
                    // Numbers are stored as doubles and null entries get no cell at all, so an
                    // empty inner array yields an empty row.
                    if (rows[r][c] instanceof Number) {
                        row.createCell(c).setCellValue(((Number) rows[r][c]).doubleValue());
                    } else if (rows[r][c] != null) {
                        row.createCell(c).setCellValue((String) rows[r][c]);
                    }
                }
            }
            book.write(out);
        }
        return file;
    }

    private void upload(Object[][] rows) throws Exception {
        chosen = xlsx(rows);
        // browse must set the path before upload reads it.
        click("browse");
        click("upload Data");
    }

    private Sheet exported() throws Exception {
        // Exactly one new file must exist, so the get(0) that follows is unambiguous.
        assertEquals(1, written().size());
        return WorkbookFactory.create(written().get(0)).getSheetAt(0);
    }

    @Test
    public void startLoadsStopWordsAndShowsOnlyTheFirstPanel() {
        assertTrue(form.stopWords.keySet().containsAll(Arrays.asList("the", "and", "of")));
        assertTrue(button("upload Data").isShowing());
        assertFalse(button("Submit").isShowing());
        assertFalse(button("calculate").isShowing());
    }

    @Test
    public void browseSetsTheFilePath() throws Exception {
        chosen = xlsx(SHEET);
        click("browse");
        assertEquals(chosen.getAbsolutePath(), form.filePath);
    }

    @Test
    public void uploadComputesTheErasAndEnablesTheNextSteps() throws Exception {
        upload(SHEET);
        era e1950 = form.eras.get("1950s");
        // The 1950s column reads x 4 and y 3, with "q" 7 unread and "the" 2 removed: sum 7,
        // squares 16+9=25, Euclidean 5, frequency of x 4/5=0.8, percentage 4/7*100.
        assertEquals(7, e1950.sumOfAllItems, 1e-9);
        assertEquals(25, e1950.sumOfAllSquareItems, 1e-9);
        assertEquals(5, e1950.Euclidean, 1e-9);
        assertEquals(0.8, e1950.items.get("x").frequency, 1e-9);
        assertEquals(400.0 / 7, e1950.items.get("x").percentage, 1e-9);
        // The 2000s column holds x 1, w 3+2=5 and tiny 0.05, so x's frequency is
        // 1/sqrt(1+25+0.0025), rounded to five decimals and compared exactly.
        double rounded = Math.round(100000 / Math.sqrt(1 + 25 + 0.0025)) / 100000.0;
        assertEquals(rounded, form.eras.get("2000s").items.get("x").frequency, 0);
        assertTrue(button("Submit").isShowing());
        for (String b : UPLOAD_ENABLES) {
            assertTrue(b, button(b).isEnabled());
        }
    }

    @Test
    public void uploadWithoutAFileShowsTheErrorAndEnablesNothing() throws Exception {
        // chosen is null and no browse ran, so upload has no path.
        click("upload Data");
        assertEquals(Arrays.asList("make sure that is valid file or valid path"), messages);
        for (String b : UPLOAD_ENABLES) {
            assertFalse(b, button(b).isEnabled());
        }
        assertFalse(button("Submit").isShowing());
    }

    @Test
    public void stopWordsAreDroppedOnlyWithRemove() throws Exception {
        upload(SHEET);
        assertFalse(form.eras.get("1950s").items.containsKey("the"));
        // The item text, backtick and two spaces included, must match exactly.
        select("Don`t  Remove");
        click("upload Data");
        assertEquals(2, form.eras.get("1950s").items.get("the").itemValue, 0);
    }

    @Test
    public void repeatedWordsAddUpAndTheRowUnderTheHeaderIsNotRead() throws Exception {
        upload(SHEET);
        // Repeats are summed before squaring: 3+2=5 gives 25, not 9+4=13.
        assertEquals(5, form.eras.get("2000s").items.get("w").itemValue, 0);
        assertEquals(25, form.eras.get("2000s").items.get("w").SquareValue, 0);
        // 1900s keeps x and y; the row with 9 and no word is skipped.
        assertEquals(2, form.eras.get("1900s").items.size());
        for (era e : form.eras.values()) {
            assertFalse(e.eraName, e.items.containsKey("q"));
        }
    }

    @Test
    public void showDataOpensTheTableAndExportsIt() throws Exception {
        upload(SHEET);
        click("show Data");
        JTable table = find(JTable.class, t -> true);
        // Columns come in word and value pairs per era, with the era name over the word column and
        // an empty name over its value.
        assertEquals("1950s", table.getColumnName(2));
        assertEquals("", table.getColumnName(3));
        List<String> column = new ArrayList<>();
        for (int r = 0; r < table.getRowCount(); r++) {
            column.add(table.getValueAt(r, 2) + "=" + table.getValueAt(r, 3));
        }
        assertTrue(column.containsAll(Arrays.asList("x=4.0", "y=3.0")));
        click("export to excel file");
        // Six two-digit groups separated by underscores; the file is written in the working
        // directory.
        assertTrue(written().get(0).getName().matches("StopWords\\d\\d_\\d\\d_\\d\\d_\\d\\d_\\d\\d_\\d\\d\\.xls"));
        assertEquals("1950s", exported().getRow(0).getCell(2).getStringCellValue());
    }

    @Test
    public void textExportLinesValuesUpUnderTheirEras() throws Exception {
        upload(SHEET);
        click("export words to text file");
        assertEquals(Arrays.asList("Export done"), messages);
        assertTrue(written().get(0).getName().matches("\\d{8}_\\d{6}_Words\\.txt"));
        List<String> lines = Files.readAllLines(written().get(0).toPath());
        // Every field is padded to 20 characters; eras run latest first, the word comes last, and
        // it is blank in the header.
        String format = "%-20s%-20s%-20s%-20s%-20s";
        assertEquals(String.format(format, "2010s", "2000s", "1950s", "1900s", ""), lines.get(0));
        // y is missing from 2010s and 2000s, so those fields read 0, and the 1950s and 1900s
        // fields read 3.0 and 4.0.
        assertTrue(lines.contains(String.format(format, "0", "0", "3.0", "4.0", "y")));
    }

    @Test
    public void excelExportWritesARowAWord() throws Exception {
        upload(SHEET);
        click("export words to excel file");
        Sheet sheet = exported();
        assertEquals("1900s", sheet.getRow(0).getCell(1).getStringCellValue());
        // Row 0 is the header and word rows follow form.words; column 0 holds the word and 1900s
        // starts at column 1, so y's 1950s value is 3 and its 2000s value is 0.
        Row y = sheet.getRow(form.words.indexOf("y") + 1);
        assertEquals("y", y.getCell(0).getStringCellValue());
        assertEquals(3, y.getCell(2).getNumericCellValue(), 0);
        assertEquals(0, y.getCell(3).getNumericCellValue(), 0);
    }

    @Test
    public void submitShowsTheSimilarityPanel() throws Exception {
        upload(SHEET);
        click("Submit");
        assertTrue(button("calculate").isShowing());
        assertTrue(button("View top words").isShowing());
    }

    @Test
    public void cosineComparesEachEraWithTheFirstAndOpensTheChart() throws Exception {
        upload(SHEET);
        click("Submit");
        // Types into the first text field found in the main window.
        SwingUtilities.invokeAndWait(() -> find(form, JTextField.class, t -> true).setText("x"));
        click("calculate");
        assertEquals(1, form.yearChart.get(0).yearValue, 1e-9);
        // The first era is compared with itself, giving 1; 1900s (3,4) against 1950s (4,3) gives
        // 24/(5*5)=0.96.
        assertEquals(0.96, form.yearChart.get(1).yearValue, 1e-9);
        // Expected text spelled exactly as the chart title shows it.
        assertEquals("Sematntic change (x)", find(ChartPanel.class, p -> true).getChart().getTitle().getText());
    }

    @Test
    public void jaccardDividesSharedWordsByAllWords() throws Exception {
        // The empty second row is the unread one. A has red, tan, blue and gray; B has red, tan,
        // blue, pink and cyan: 3 shared over 6 in all gives 0.5.
        upload(new Object[][] {{"A", null, "B", null}, {}, {"red", 1, "red", 1}, {"tan", 1, "tan", 1},
            {"blue", 1, "blue", 1}, {"gray", 1, "pink", 1}, {null, null, "cyan", 1}});
        click("Submit");
        select("calculate Jacuard Similarity");
        click("calculate");
        assertEquals(1, form.yearChart.get(0).yearValue, 1e-9);
        assertEquals(0.5, form.yearChart.get(1).yearValue, 1e-9);
        assertNotNull(find(ChartPanel.class, p -> true));
    }

    @Test
    public void topWordsKeepWordsAboveOnePercentInBothAdjacentEras() throws Exception {
        upload(SHEET);
        click("Submit");
        click("View top words");
        JTable table = find(JTable.class, t -> true);
        assertEquals(3, table.getColumnCount());
        assertEquals("2000s", table.getColumnName(2));
        // x passes in 2000s (1/6.05 is about 16.5%) and in its neighbours, while w has no
        // neighbour and tiny is 0.05/6.05, about 0.8%; the shorter column is padded with null.
        assertEquals("x", table.getValueAt(0, 2));
        assertNull(table.getValueAt(1, 2));
        assertEquals(2, table.getRowCount());
        click("export to excel file");
        assertTrue(written().get(0).getName().startsWith("OccurredWords"));
        // Row 0 of the export holds the headers, so the first word is in row 1.
        assertEquals("x", exported().getRow(1).getCell(2).getStringCellValue());
    }

    @Test
    public void toExcelWritesTabSeparatedRows() throws Exception {
        File file = tmp.newFile("table.xls");
        form.toExcel(new JTable(new Object[][] {{"a", "1"}}, new Object[] {"word", "value"}), file);
        // Headers come first, every cell including the last is followed by a tab, and each row
        // ends with a newline.
        assertEquals("word\tvalue\t\na\t1\t\n", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    @Test
    public void oldDataReadsTheEarlierLayoutAndPadsMissingWords() throws Exception {
        upload(SHEET);
        // The earlier layout puts a count column before each word column; 1950s has no y, so
        // oldData pads it with "0", and values are kept as strings such as "3.0".
        form.filePath = xlsx(new Object[][] {{"1900", "word", "1950", "word"}, {3, "x", 4, "x"}, {null, "v"}, {4, "y"}}).getPath();
        form.oldData();
        assertEquals("3.0", form.years.get("1900").get("x"));
        assertEquals("4.0", form.years.get("1900").get("y"));
        assertEquals("0", form.years.get("1950").get("y"));
    }
}
