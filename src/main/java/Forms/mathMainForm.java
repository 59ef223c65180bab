/*
 * Reads a spreadsheet whose first row names eras, builds a table of word weights for each era, and
 * compares every era with the first one. The constructor loads a stop-word list and the browse
 * button stores a path. The upload button then parses the first sheet into shared fields: years,
 * eras, words, yearChart and maxRows. Every later action reads those fields, so showing,
 * exporting, listing top words and charting need an upload first; the show and export buttons
 * start disabled and the method panels appear only after upload and Submit. Each similarity method
 * writes one yearValue into every yearChart entry, and a line chart then draws those values in
 * sheet order.
 */
package Forms;

import Classes.era;
import Classes.item;
import Classes.yearChart;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.TableModel;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * The window is also the only store of loaded data, so every handler works on whatever the most
 * recent upload left in the fields declared further down.
 */
public class mathMainForm extends javax.swing.JFrame {
    
    /**
     * Builds the widgets, then reads stopwords_fulllist.txt from the working directory, storing
     * each line as both key and value. Lines are kept untrimmed and case-sensitive, so a sheet
     * word counts as a stop word only when it is identical to a line. A missing file is printed
     * and leaves the map empty, and then the "Remove" choice filters nothing.
     */
    public mathMainForm() {
        initComponents();
        try {
            Scanner sc = new Scanner(new File("stopwords_fulllist.txt"));
            // hasNext looks for a token while nextLine takes a whole line. Blank lines after the
            // last word therefore end the loop, but a blank line between words is stored as an
            // empty entry.
            while (sc.hasNext()) {
                String str= sc.nextLine();
                stopWords.put(str,str);
            }
            sc.close();
            
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Both panels stay hidden until upload succeeds (mainOpPanel) and Submit is pressed
        // (opPanel); by default GroupLayout gives hidden components no space.
        opPanel.setVisible(false);
        mainOpPanel.setVisible(false);     
    }
    
    /**
     * Creates every widget, wires each button to its handler, and stacks three panels. The first
     * holds the file and stop-word inputs with the upload, show and export buttons; the second
     * holds the semantic-change choice with Submit; the third holds the weight and similarity
     * choices with the calculate and top-words buttons. The entry order in jComboBox1 matters,
     * because the calculate handler and the chart builder both treat index 0 as cosine and index 1
     * as Jaccard.
     */
    @SuppressWarnings("unchecked")
    
    private void initComponents() {
        ///variables
        jPanel1 = new javax.swing.JPanel();
        jTextField1 = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        browseBut = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        StopWordsCombo = new javax.swing.JComboBox<>();
        jButton2 = new javax.swing.JButton();
        showData = new javax.swing.JButton();
        exTxt = new javax.swing.JButton();
        exExcile = new javax.swing.JButton();

        ///variables

        mainOpPanel = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        jComboBox2 = new javax.swing.JComboBox<>();
        jButton1 = new javax.swing.JButton();
        /// end var

        /// variables
        opPanel = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jComboBox3 = new javax.swing.JComboBox<>();
        jLabel2 = new javax.swing.JLabel();
        jComboBox1 = new javax.swing.JComboBox<>();
        cosin = new javax.swing.JButton();
        ViewTopWords = new javax.swing.JButton();
        /// eding var
        
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        // The text typed beside this label appears only in the chart title; both similarity
        // methods measure against the first era of the sheet, not against this word.
        jLabel1.setText("Target word");

        browseBut.setText("browse");
        browseBut.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                browseButActionPerformed(evt);
            }
        });

        jLabel3.setText("Select file");

        jLabel4.setText("Stop Words");

        // Index 0 ("Remove") makes upload skip any word found in stopWords; the other entry keeps
        // every word.
        StopWordsCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Remove", "Don`t  Remove"}));

        jButton2.setText("upload Data");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        showData.setText("show Data");
        // Show and both exports stay disabled until an upload finishes without an exception. Once
        // enabled, they stay enabled even if a later upload fails.
        showData.setEnabled(false);
        showData.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                showDataActionPerformed(evt);
            }
        });

        exTxt.setText("export words to text file");
        exTxt.setEnabled(false);
        exTxt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exTxtActionPerformed(evt);
            }
        });

        exExcile.setText("export words to excel file");
        exExcile.setEnabled(false);
        exExcile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exExcileActionPerformed(evt);
            }
        });

        // Horizontally, the two labels share a column beside the browse button and the text field,
        // and the stop-words combo stretches. The upload and show buttons are indented 98 px and
        // kept the same width, and the two export buttons sit side by side.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel1)
                                    .addComponent(jLabel3))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(browseBut)
                                    .addComponent(jTextField1, javax.swing.GroupLayout.PREFERRED_SIZE, 153, javax.swing.GroupLayout.PREFERRED_SIZE)))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel4)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(StopWordsCombo, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(98, 98, 98)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(jButton2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(showData, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(exTxt)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(exExcile)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically, the rows run target word, stop words, browse, upload and show; the
        // stretchable gap before the export row keeps that row at the bottom when the panel grows.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jTextField1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(StopWordsCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(9, 9, 9)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(browseBut)
                    .addComponent(jLabel3))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(showData)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(exTxt)
                    .addComponent(exExcile))
                )
        );

        jLabel5.setText("Select semantic change method:");

        // Only one entry exists, and the Submit handler does not read the selection; it just
        // reveals opPanel.
        jComboBox2.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] {"Distributional hypothesis"}));

        jButton1.setText("Submit");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout mainOpPanelLayout = new javax.swing.GroupLayout(mainOpPanel);
        mainOpPanel.setLayout(mainOpPanelLayout);
        mainOpPanelLayout.setHorizontalGroup(
            mainOpPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(mainOpPanelLayout.createSequentialGroup()
                .addComponent(jLabel5, javax.swing.GroupLayout.PREFERRED_SIZE, 171, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
            .addGroup(mainOpPanelLayout.createSequentialGroup()
                .addGap(18, 18, 18)
                .addComponent(jComboBox2, javax.swing.GroupLayout.PREFERRED_SIZE, 184, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(26, 26, 26)
                .addComponent(jButton1)
                .addContainerGap(49, Short.MAX_VALUE))
        );
        mainOpPanelLayout.setVerticalGroup(
            mainOpPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(mainOpPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel5)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mainOpPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jComboBox2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton1))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jLabel6.setText("Select weight:");

        jComboBox3.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"normalization"}));

        jLabel2.setText("Select similarity method:");

        // The index checks in cosinActionPerformed and showTheChartsCosin depend on this order.
        jComboBox1.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "calculate cosine Similarity", "calculate Jacuard Similarity" }));

        cosin.setText("calculate");
        cosin.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cosinActionPerformed(evt);
            }
        });

        ViewTopWords.setText("View top words");
        ViewTopWords.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ViewTopWordsActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout opPanelLayout = new javax.swing.GroupLayout(opPanel);
        opPanel.setLayout(opPanelLayout);
        opPanelLayout.setHorizontalGroup(
            opPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(opPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(opPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, opPanelLayout.createSequentialGroup()
                        .addGap(0, 91, Short.MAX_VALUE)
                        .addGroup(opPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(jComboBox3, javax.swing.GroupLayout.PREFERRED_SIZE, 152, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jComboBox1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(42, 42, 42))
                    .addComponent(jLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 135, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6, javax.swing.GroupLayout.PREFERRED_SIZE, 135, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(opPanelLayout.createSequentialGroup()
                        .addGap(48, 48, 48)
                        .addGroup(opPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(cosin, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(ViewTopWords, javax.swing.GroupLayout.PREFERRED_SIZE, 179, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addGap(58, 58, 58))
        );
        opPanelLayout.setVerticalGroup(
            opPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(opPanelLayout.createSequentialGroup()
                .addGap(24, 24, 24)
                .addComponent(jLabel6)
                .addGap(4, 4, 4)
                .addComponent(jComboBox3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jComboBox1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(cosin)
                .addGap(3, 3, 3)
                .addComponent(ViewTopWords)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Stacks the three panels with matching side gaps; mainOpPanel keeps its preferred width
        // and is aligned to the trailing edge.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(mainOpPanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(opPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(mainOpPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(opPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(19, 19, 19))
        );

        // pack runs before the constructor hides the two lower panels, so the size computed here
        // still includes them, and no code shown packs the window again.
        pack();
    }

    /**
     * Stays empty until a file is chosen; uploading with an empty path fails to open a file and
     * shows the error dialog.
     */
    public String filePath="";
    /**
     * Both similarity methods overwrite this with the first header name before using it.
     */
    public String selectedYears = "2011-0";

    /**
     * Row count of the show-data table; upload raises it to the item count of the largest era.
     */
    int maxRows =0;

    /**
     * Maps each era name to word → value text as read from the sheet. It is null until the first
     * upload and replaced on every upload.
     */
    public HashMap<String,HashMap<String,String>> years=null;
    /**
     * Keyed by header text, so a repeated header replaces the earlier era here, while yearChart
     * keeps both entries.
     */
    public HashMap<String,era> eras= new HashMap<>();
    /**
     * Used as a set: each key and its value are the same line.
     */
    public HashMap<String,String> stopWords= new HashMap<>();
    /**
     * One entry per non-empty header cell, in sheet order and including duplicates. This list, not
     * the eras map, sets the order of columns and chart categories, and each entry's yearValue
     * holds the last similarity computed for it.
     */
    public List<yearChart> yearChart= new ArrayList<>();
    /**
     * One era per pair of neighbouring eras, holding the words both keep after the percentage
     * filter.
     */
    List<era> occurredWordDataTable= new ArrayList<>();
    /**
     * Every accepted word, in first-seen order and without duplicates; it drives the rows of both
     * word exports.
     */
    List<String> words= new ArrayList<>();
    
    /**
     * Per era, holds only the items above one percent of that era's value total; the item objects
     * are the same ones stored in eras.
     */
    public HashMap<String,era> erasOccurredWords= new HashMap<>();

    /**
     * Maps each era name to its cosine value as text; only calCosineSimilarity writes it.
     */
    public HashMap<String,String> cosineSimilarity= new HashMap<>();
    private javax.swing.JComboBox StopWordsCombo;
    private javax.swing.JButton ViewTopWords;
    private javax.swing.JButton browseBut;
    private javax.swing.JButton cosin;
    private javax.swing.JButton exExcile;
    private javax.swing.JButton exTxt;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JComboBox jComboBox1;
    private javax.swing.JComboBox jComboBox2;
    private javax.swing.JComboBox jComboBox3;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JTextField jTextField1;
    private javax.swing.JPanel mainOpPanel;
    private javax.swing.JPanel opPanel;
    private javax.swing.JButton showData;

    //// Button Methods down-----
    private void browseButActionPerformed(java.awt.event.ActionEvent evt) {
        final JFileChooser fileChooser = new JFileChooser();
        FileNameExtensionFilter filter = new FileNameExtensionFilter(
                "XLS files", "xls","xlsx");
        fileChooser.setFileFilter(filter);
        fileChooser.showOpenDialog(null);
        File fileExcel = fileChooser.getSelectedFile();
        if(fileExcel != null) {
            filePath = fileExcel.getAbsolutePath();
            System.out.println(filePath);
        }
    }
    /**
     * Dispatches on the similarity combo; any index other than 0 or 1 does nothing.
     */
    private void cosinActionPerformed(java.awt.event.ActionEvent evt) {
        if (jComboBox1.getSelectedIndex() == 0){
            calCosineSimilarity();
        }else if (jComboBox1.getSelectedIndex() == 1){
            calJacuardSimilarity();
        }
    }
    /**
     * Only reveals the weight and similarity options; nothing is computed here.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        opPanel.setVisible(true);
    }
    /**
     * Recomputes the filtered tables on every press, so the window reflects the latest upload.
     */
    private void ViewTopWordsActionPerformed(java.awt.event.ActionEvent evt) {
        calculateOccurredWords();
    }
    /**
     * Rebuilds all shared data from the chosen file. It clears the old state, opens the first
     * sheet through WorkbookFactory (.xls or .xlsx), and treats every non-empty cell of the first
     * row as an era header. For each header it walks the word/value pairs below it and adds them
     * into the era's items and running sums. Once the column is read, it computes the Euclidean
     * norm and each item's frequency and percentage. Any exception aborts the remaining work and
     * shows the error dialog; anything read before the failure stays in the fields.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        // Reset before reading so that a second upload does not merge with the first. years gets a
        // fresh map because it is null before the first upload.
        words.clear();
        years= new HashMap<>();
        eras.clear();
        yearChart.clear();
        occurredWordDataTable.clear();
        erasOccurredWords.clear();
        cosineSimilarity.clear();
        try (FileInputStream file = new FileInputStream(new File(filePath))) {
            // WorkbookFactory picks the format from the file content, so this loader accepts both
            // .xls and .xlsx, unlike oldData.
            Workbook workbook = WorkbookFactory.create( file);
            Sheet sheet = workbook.getSheetAt(0);
            Iterator<Row> rowIterator = sheet.iterator();
            // Only the first row is scanned for headers; every other row is reached through the
            // walk below each header.
            if (rowIterator.hasNext()) {
                Row row = rowIterator.next();
                Iterator<Cell> cellIterator = row.cellIterator();
                // cellIterator yields only cells that exist. Every non-empty one starts an era,
                // including a cell placed above a value column, and that cell would begin an era
                // of its own.
                while (cellIterator.hasNext()) {
                    Cell cell = cellIterator.next();
                
                        // readCell turns a numeric header into text with a decimal part, e.g. 2011
                        // becomes "2011.0", and that text becomes the era name.
                        String yearCell = readCell(sheet,cell);
                        if(yearCell!=null && !yearCell.isEmpty()){
                            // A duplicate header replaces the earlier era in years and eras but
                            // adds a second yearChart entry.
                            years.put(yearCell,new HashMap<>());
                            yearChart.add(new yearChart(yearCell));
                            era eraCell= new era(yearCell);
                            eras.put(yearCell, eraCell);
                        
                            // The pairs start two rows below the header, with the word in the
                            // header's column and the value one column to the right. E.g. a header
                            // in A1 reads words from A3, A4 and so on, and values from B3, B4 and
                            // so on. If that row does not exist, getRow returns null, and the
                            // exception ends the upload with the error dialog.
                            Cell cell2 = sheet.getRow(cell.getRowIndex()+2).getCell(cell.getColumnIndex()+1);
                            Cell cell1 = sheet.getRow(cell.getRowIndex()+2).getCell(cell.getColumnIndex()); 
                            // The loop ends when the value cell is absent, since getCell returns
                            // null for a missing cell. A present but blank value cell reads as "",
                            // so its pair is skipped and the walk continues.
                            while(cell2!=null){
                                String key = readCell(sheet,cell1);// key word
                                System.out.println("key : "+key);
                                String val = readCell(sheet, cell2); //value
                                System.out.println("val : "+val);

                                // A stop word is dropped before it reaches years, eras or words,
                                // so it never appears in any table, export or similarity.
                                if(StopWordsCombo.getSelectedIndex()==0){/// apply stop words
                                    // A missing word cell reaches readCell as null and comes back
                                    // as "", so the emptiness checks here skip it.
                                    if(!stopWords.containsKey(key) && key!=null &&!key.isEmpty()&& val!=null&& !val.isEmpty()){
                                        years.get(yearCell).put(key,val);
                                        // Numeric cells arrive as text such as "3.0" and parse
                                        // back exactly. A value cell holding non-numeric text
                                        // throws here and aborts the whole upload.
                                        double doubleVal= Double.parseDouble(val);
                                        // A new word starts with its value and the square of that
                                        // value, e.g. 3 gives 3 and 9.
                                        if(!eras.get(yearCell).items.containsKey(key)){
                                            eras.get(yearCell).items.put(key,new item(key,doubleVal,Math.pow(doubleVal,2)));
                                        }else{
                                            // Each era keeps sumOfAllItems equal to the sum of its
                                            // items' values, and sumOfAllSquareItems equal to the
                                            // sum of their squares. A repeated word first has its
                                            // old contribution taken out, then its new total is
                                            // added back below. Example: "a" = 3, then "a" = 2
                                            // gives sum 3, then 3-3+5 = 5, and squares 9, then
                                            // 9-9+25 = 25. That is 5², not 3²+2².
                                            eras.get(yearCell).sumOfAllItems-=eras.get(yearCell).items.get(key).itemValue;
                                            eras.get(yearCell).items.get(key).itemValue+=doubleVal;

                                            eras.get(yearCell).sumOfAllSquareItems-=eras.get(yearCell).items.get(key).SquareValue;
                                            eras.get(yearCell).items.get(key).SquareValue=Math.pow(eras.get(yearCell).items.get(key).itemValue,2);
                                        }
                                        // A linear search keeps each word once, in the order it
                                        // first appears across all eras.
                                        if(!words.contains(key)){
                                            words.add(key);
                                        }
                                        // Runs for both new and repeated words; for a new word it
                                        // adds the first value and its square to the era totals.
                                        eras.get(yearCell).sumOfAllItems+=eras.get(yearCell).items.get(key).itemValue;
                                        eras.get(yearCell).sumOfAllSquareItems+=eras.get(yearCell).items.get(key).SquareValue;
                                    }
                                }else{/// do not apply stop words
                                    // The same accumulation as above, without the stop-word test.
                                    if(key!=null &&!key.isEmpty()&& val!=null&& !val.isEmpty()){
                                        years.get(yearCell).put(key,val);
                                        double doubleVal= Double.parseDouble(val);
                                        if(!eras.get(yearCell).items.containsKey(key)){
                                            eras.get(yearCell).items.put(key,new item(key,doubleVal,Math.pow(doubleVal,2)));
                                        }else{
                                            eras.get(yearCell).sumOfAllItems-=eras.get(yearCell).items.get(key).itemValue;
                                            eras.get(yearCell).items.get(key).itemValue+=doubleVal;

                                            eras.get(yearCell).sumOfAllSquareItems-=eras.get(yearCell).items.get(key).SquareValue;
                                            eras.get(yearCell).items.get(key).SquareValue=Math.pow(eras.get(yearCell).items.get(key).itemValue,2);
                                        }
                                        if(!words.contains(key)){
                                            words.add(key);
                                        }
                                        eras.get(yearCell).sumOfAllItems+=eras.get(yearCell).items.get(key).itemValue;
                                        eras.get(yearCell).sumOfAllSquareItems+=eras.get(yearCell).items.get(key).SquareValue;
                                    }
                                }
                                // The next word is read from the header's column and the next
                                // value from the value column, one row down. A missing next row
                                // ends the walk.
                                if(sheet.getRow(cell2.getRowIndex()+1)!= null){
                                    cell1 = sheet.getRow(cell2.getRowIndex()+1).getCell(cell.getColumnIndex());
                                    cell2 = sheet.getRow(cell2.getRowIndex()+1).getCell(cell2.getColumnIndex()); 
                                }else{
                                    cell2=null;
                                }
                            }
                            
                            // Tracks the largest era so that the show-data table has enough rows.
                            if(maxRows<eras.get(yearCell).items.size()){
                                maxRows=eras.get(yearCell).items.size();
                            }
                            // The norm is the square root of the sum of squared values, e.g.
                            // values 3 and 4 give √25 = 5.
                            eras.get(yearCell).Euclidean=Math.sqrt(eras.get(yearCell).sumOfAllSquareItems);
                            Set set = eras.get(yearCell).items.entrySet();
                            Iterator itemsEra= set.iterator();

                            // Runs after the whole column is read, so every item is divided by the
                            // era's final norm and final sum. Frequency is value / norm rounded to
                            // 5 decimals, and percentage is value / sum × 100. With values 3 and
                            // 4, the frequencies are 0.6 and 0.8 and the percentages are about
                            // 42.857 and 57.143; a ratio of 1/3 rounds to 0.33333. If every value
                            // in an era is 0, both divisions give NaN. Math.round(NaN) returns 0,
                            // so the frequency becomes 0, while the percentage stays NaN.
                            while(itemsEra.hasNext()){
                                Map.Entry mentry = (Map.Entry)itemsEra.next();
                                // The scale is a double, so the division below keeps the decimals
                                // instead of truncating to a whole number.
                                double scale= 100000;
                                ((item)mentry.getValue()).frequency= ((item)mentry.getValue()).itemValue/eras.get(yearCell).Euclidean;

                                ((item)mentry.getValue()).frequency  = Math.round(((item)mentry.getValue()).frequency *scale)/ scale;    
                                ((item)mentry.getValue()).percentage  = (( ((item)mentry.getValue()).itemValue/ eras.get(yearCell).sumOfAllItems)*100);
                            }
                        }
                }
                System.out.println("");
            }
            // The try-with-resources closes the same stream again; a second close of a
            // FileInputStream has no further effect.
            file.close();
            // Reached only when no exception was thrown, so the panels and buttons unlock only
            // after a full read.
            mainOpPanel.setVisible(true);
            showData.setEnabled(true);
            exTxt.setEnabled(true);
            exExcile.setEnabled(true);

        } catch (Exception e) {
            // Covers a missing file, an unreadable workbook, a missing pair row and a non-numeric
            // value alike, all with the same message.
            JOptionPane.showMessageDialog(this.rootPane,
                    "make sure that is valid file or valid path",
                    "error",
                    JOptionPane.ERROR_MESSAGE,
                    null);
            e.printStackTrace();
        }
    }
    /**
     * Opens a table with two columns per era, in yearChart order: the header name over the words
     * and an empty title over their values. Rows follow the HashMap iteration order of each era's
     * items, and cells below a shorter era stay null. E.g. eras with 2 and 3 items give 3 rows and
     * 4 columns, and the first era's third row is empty. Repeated header names show the same era
     * twice, because eras holds only the later one.
     */
    private void showDataActionPerformed(java.awt.event.ActionEvent evt) {
       String[] columns= new String[yearChart.size()*2];
       Object[][] data = new Object[maxRows][yearChart.size()*2];
       for(int i=0;i<yearChart.size()*2;i+=2){
           columns[i]=yearChart.get(i/2).yearName;
           columns[i+1]="";
           Set set = eras.get(yearChart.get(i/2).yearName).items.entrySet();
           Iterator mapItems = set.iterator();
           int j=0;
           while(mapItems.hasNext()){
               Map.Entry mentry2 = (Map.Entry)mapItems.next();
               data[j][i]=mentry2.getKey().toString();
               data[j][i+1]=(((item)mentry2.getValue()).itemValue);
              j++;
           }
       }
        JTable table = new JTable(data,columns);
        JFrame frame = new JFrame("");
        // Right-to-left orientation puts the first era's pair of columns at the right edge on
        // screen; the arrays and the export keep left-to-right order.
        table.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        frame.setSize(1000, 500);
        JPanel p = new JPanel(new FlowLayout());
        JButton b = new JButton();
        b.setLabel("export to excel file");
        // columns and data are the arrays built when this window opened, so the export writes that
        // snapshot even if another upload happens later.
        b.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    DateFormat df = new SimpleDateFormat("dd_MM_yy_HH_mm_ss");
                    Date dateobj = new Date();
                    // The name has a resolution of one second in the working directory, so two
                    // exports in the same second produce the same name, and the later file
                    // replaces the earlier one.
                    String file="StopWords"+df.format(dateobj)+".xls";
                    HSSFWorkbook workbook = new HSSFWorkbook();
                    HSSFSheet worksheet = workbook.createSheet("ERAS");
                    CellStyle style=workbook.createCellStyle();
                    Font font=workbook.createFont();
                    HSSFRow row1 = worksheet.createRow(0);
                    // The header goes on sheet row 0, and data row r goes on sheet row r + 1
                    // below.
                    for(int i=0;i<yearChart.size()*2;i++){

                        HSSFCell cellA1= row1.createCell(i);
                        if(columns[i]!=null) {
                            cellA1.setCellValue(columns[i]);
                        }
                    }
                    for(int row=0;row<maxRows;row++){
                        row1 = worksheet.createRow(row+1);
                        for(int col=0;col<yearChart.size()*2;col++){
                            HSSFCell cellA1= row1.createCell(col);
                            // Each non-null cell is first tried as a number. Values parse and get
                            // the blue style, while a word fails the Double parse and the catch
                            // writes it as text. A word read from a numeric cell, such as "12.0",
                            // parses and is written as a number.
                            if(data[row][col]!=null) {
                                try{
                                    // One font and one style exist per workbook, so every numeric
                                    // cell shares them; setting the colour again only repeats the
                                    // same change.
                                    font.setColor(IndexedColors.BLUE.getIndex());
                                    style.setFont(font);
                                    cellA1.setCellType(HSSFCell.CELL_TYPE_NUMERIC);
                                    cellA1.setCellValue( new Double( data[row][col].toString()));
                                    cellA1.setCellStyle(style);
                                }catch(Exception er){
                                    cellA1.setCellValue(data[row][col].toString() );
                                }
                            }

                        }
                    }
                    // Failing to create the output file raises FileNotFoundException, which the
                    // outer catch logs. A failure while writing is logged by the inner catch, and
                    // then no dialog appears.
                    FileOutputStream fileOut = new FileOutputStream(file);
                    try (FileOutputStream out = fileOut) {
                        workbook.write(fileOut);
                        fileOut.flush();
                        fileOut.close();
                        fileOut.close();
                        JOptionPane.showMessageDialog(rootPane, "Export Done file name is: "+file);
                    } catch (IOException ex) {
                        Logger.getLogger(mathMainForm.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } catch (FileNotFoundException ex) {
                    Logger.getLogger(mathMainForm.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });
        Container c = frame.getContentPane();
        c.setLayout(new BorderLayout());
        p.add(b);
        c.add(new JScrollPane(table), BorderLayout.CENTER);
        frame.setTitle("Data");
        c.add(p, BorderLayout.SOUTH);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }
    /**
     * Builds a fixed-width text table and writes it to "<yyyyMMdd_HHmmss>_Words.txt" in the
     * working directory, also printing it to standard output. Each field is padded to 20
     * characters, and a name or value longer than that gets no padding and runs into the next
     * field. E.g. with eras A and B and the word "cat" only in A with value 3.0, the row reads "0"
     * plus 19 spaces, then "3.0" plus 17 spaces, then "cat" plus 17 spaces.
     */
    private void exTxtActionPerformed(java.awt.event.ActionEvent evt) {
      String x="";
        // The header lists eras from last to first, and each row below lists values in the same
        // order, then the word under the header's blank field.
        for(int j=yearChart.size()-1;j>=0;j--){
            x+=yearChart.get(j).yearName;
            for(int i=0;i<20-yearChart.get(j).yearName.length();i++){
                x+=" ";
            }
        }
        // The trailing 20 spaces form the blank header field that sits above the word column.
        x+="                    \n";
        for(int i=0;i<words.size();i++){
            // j = -1 is an extra pass after the eras, used to append the word itself at the end of
            // the row.
            for(int j=yearChart.size()-1;j>=-1;j--){
              if(j==-1){
                  x+=words.get(i);
                  for(int u=0;u<20-words.get(i).length();u++){
                      x+=" ";
                  }
              }else if(eras.get(yearChart.get(j).yearName).items.containsKey(words.get(i))){
                  x+=eras.get(yearChart.get(j).yearName).items.get(words.get(i)).itemValue;
                  // The width uses itemValue's own toString, the same text appended just above,
                  // e.g. "3.0" takes 3 of the 20 characters.
                  for(int u=0;u<20-eras.get(yearChart.get(j).yearName).items.get(words.get(i)).itemValue.toString().length();u++){
                      x+=" ";
                  }
              }else{
                  // A word missing from an era is written as "0" plus 19 spaces, exactly one field
                  // wide.
                  x+="0                   ";
              }
            }
            x+="\n";
        }
        System.out.println(""+x);
        BufferedWriter writer = null;
        try {
            String timeLog = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());

            File logFile=new File(timeLog+"_Words.txt");
            System.out.println(logFile.getCanonicalPath());
            writer = new BufferedWriter(new FileWriter(logFile));
            writer.write(x);
            writer.close();
            JOptionPane.showMessageDialog(rootPane, "Export done", "success",
                    JOptionPane.INFORMATION_MESSAGE, null);
        } catch (Exception e)
        {
            e.printStackTrace();
            JOptionPane.showMessageDialog(rootPane, "Export failed", "error",
                    JOptionPane.ERROR_MESSAGE, null);
        } finally
        {
           // A second close after the one in the try. If the FileWriter could not be created,
           // writer is still null, and the empty catch absorbs the resulting exception.
           try
           {
               writer.close();
           } catch (Exception e){}
        }
    }
    /**
     * Writes an .xls sheet with words down column A and eras across row 0 in header order, the
     * reverse of the text export's order. Every era cell is numeric and blue, holding the word's
     * value or 0 where the era lacks it. The file name pattern matches the show-data export, so
     * exports made in the same second overwrite each other.
     */
    private void exExcileActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            DateFormat df = new SimpleDateFormat("dd_MM_yy_HH_mm_ss");
            Date dateobj = new Date();
            String file="StopWords"+df.format(dateobj)+".xls";
            HSSFWorkbook workbook = new HSSFWorkbook();
            HSSFSheet worksheet = workbook.createSheet("ERAS");
            CellStyle style=workbook.createCellStyle();
            Font font=workbook.createFont();
            HSSFRow row1 = worksheet.createRow(0);

            // j = -1 is column A, whose header holds a single space; era j lands in column j + 1.
            for(int j=-1;j<yearChart.size();j++){
               if(j==-1){
                   HSSFCell cellA1= row1.createCell(j+1);
                   cellA1.setCellValue(" ");
               }else{
                   HSSFCell cellA1= row1.createCell(j+1);
                   cellA1.setCellValue(yearChart.get(j).yearName);
               }
            }
            for(int i=0;i<words.size();i++) {
                // Word i goes on sheet row i + 1, under the header row.
                row1 = worksheet.createRow(i + 1);
                for(int j=-1;j<yearChart.size();j++){
                    HSSFCell cellA1= row1.createCell(j+1);
                    if(j==-1){
                        cellA1.setCellValue(words.get(i) );
                    }else if(eras.get(yearChart.get(j).yearName).items.containsKey(words.get(i))){
                        font.setColor(IndexedColors.BLUE.getIndex());
                        style.setFont(font);
                        cellA1.setCellType(HSSFCell.CELL_TYPE_NUMERIC);
                        cellA1.setCellStyle(style);
                        cellA1.setCellType(HSSFCell.CELL_TYPE_NUMERIC);
                        cellA1.setCellValue( eras.get(yearChart.get(j).yearName).items.get(words.get(i)).itemValue);
                    }else{
                        font.setColor(IndexedColors.BLUE.getIndex());
                        style.setFont(font);
                        cellA1.setCellType(HSSFCell.CELL_TYPE_NUMERIC);
                        cellA1.setCellStyle(style);
                        cellA1.setCellType(HSSFCell.CELL_TYPE_NUMERIC);
                        cellA1.setCellValue(new Double("0"));
                    }
                }
            }
            // Failing to create the file raises FileNotFoundException, logged by the outer catch;
            // a write error is logged by the inner one, and then no dialog is shown.
            FileOutputStream fileOut = new FileOutputStream(file);
            try (FileOutputStream out = fileOut) {
                workbook.write(fileOut);
                fileOut.flush();
                fileOut.close();
                fileOut.close();
                JOptionPane.showMessageDialog(rootPane, "Export Done file name is: "+file);
            } catch (IOException ex) {
                Logger.getLogger(mathMainForm.class.getName()).log(Level.SEVERE, null, ex);
            }



        } catch (FileNotFoundException ex) {
            Logger.getLogger(mathMainForm.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    //// Button Methods up-----


    public void calculateOccurredWords(){
       erasOccurredWords.clear();
        occurredWordDataTable.clear();
        Set set = eras.entrySet();
        Iterator eraItr = set.iterator();
        while(eraItr.hasNext()){
            Map.Entry mentry = (Map.Entry)eraItr.next();
            Set eraItem = ((era)mentry.getValue()).items.entrySet();
            // A fresh era per name holds the filtered items, so eras itself is left unchanged.
            erasOccurredWords.put(mentry.getKey().toString(), new era(mentry.getKey().toString()));
            Iterator eraItemInter = eraItem.iterator();
            while(eraItemInter.hasNext()){
                Map.Entry eraItemMap= (Map.Entry)eraItemInter.next();
                // The test is strict, so in an era whose values sum to 200, a value of 3 (1.5 %)
                // is kept and a value of 2 (exactly 1 %) is dropped.
                if(((item)eraItemMap.getValue()).percentage>1d){
                    System.out.println("item value :: "+((item)eraItemMap.getValue()).itemValue);
                    System.out.println("item value :: "+((item)eraItemMap.getValue()).percentage);
                    erasOccurredWords.get(mentry.getKey()).items.put(eraItemMap.getKey().toString(), ((item)eraItemMap.getValue()) );
                }
            }
            System.out.println("+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
        }

        int maxItemsNo=0;
        for(int i=0;i<yearChart.size()-1;i++){
            // Each pair entry takes the name of the earlier era of the pair.
            era yearWords= new era(yearChart.get(i).yearName);
            Set set2 = erasOccurredWords.get(yearChart.get(i+1).yearName).items.entrySet();
            Iterator items2= set2.iterator();
            while (items2.hasNext()) {
                Map.Entry mentry = (Map.Entry) items2.next();
                // Membership is tested against the earlier era, but the stored item comes from the
                // later era's map, so the entry holds the later era's values.
                if(erasOccurredWords.get(yearChart.get(i).yearName).items.containsKey(mentry.getKey())){
                    yearWords.items.put(mentry.getKey().toString(),((item)mentry.getValue()));
                }
            }
            occurredWordDataTable.add(yearWords);
            if(yearWords.items.size()>maxItemsNo){
                maxItemsNo=yearWords.items.size();
            }
        }
        DrawOccuredWordTable(maxItemsNo);
    }

    /**
     * Shows one column per neighbour pair, headed by the pair's earlier era, with the shared words
     * listed downward. maxItemSize rows fit the largest pair, and shorter columns leave null
     * cells. The loop counts down but fills column i, so the column order matches the list order.
     * The export writes row 0 as the header and data row r on sheet row r + 1, in a file named
     * "OccurredWords" plus a timestamp to the second.
     */
    public void DrawOccuredWordTable(int maxItemSize){
        String[] columns= new String[occurredWordDataTable.size()];
        Object[][] data = new Object[maxItemSize][occurredWordDataTable.size()];
        for(int i=occurredWordDataTable.size()-1;i>=0;i--){
            columns[i]=occurredWordDataTable.get(i).eraName;
            Set set = occurredWordDataTable.get(i).items.entrySet();
            Iterator mapItems = set.iterator();
            int j=0;
            while(mapItems.hasNext()){
                Map.Entry mentry2 = (Map.Entry)mapItems.next();
                data[j][i]=mentry2.getKey().toString();
                j++;
            }
        }
        JTable table = new JTable(data,columns);
        JFrame frame = new JFrame("");
        table.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        frame.setSize(1000, 500);
        JPanel p = new JPanel(new FlowLayout());
        JButton b = new JButton();
        b.setLabel("export to excel file");
        b.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    DateFormat df = new SimpleDateFormat("dd_MM_yy_HH_mm_ss");
                    Date dateobj = new Date();
                    String file="OccurredWords"+df.format(dateobj)+".xls";
                    HSSFWorkbook workbook = new HSSFWorkbook();
                    HSSFSheet worksheet = workbook.createSheet("ERAS");
                    CellStyle style=workbook.createCellStyle();
                    Font font=workbook.createFont();
                    HSSFRow row1 = worksheet.createRow(0);
                    for(int i=0;i<occurredWordDataTable.size();i++){

                        HSSFCell cellA1= row1.createCell(i);
                        if(columns[i]!=null) {
                            cellA1.setCellValue(columns[i]);
                        }
                    }
                    for(int row=0;row<maxItemSize;row++){
                        row1 = worksheet.createRow(row+1);
                        for(int col=0;col<occurredWordDataTable.size();col++){
                            HSSFCell cellA1= row1.createCell(col);
                            // Only words fill this table, so the Double parse normally fails and
                            // the catch writes the text. A word read from a numeric cell, e.g.
                            // "5.0", parses and is stored as a blue number. Null cells stay blank.
                            try{
                                 if(data[row][col]!=null) {
                                     font.setColor(IndexedColors.BLUE.getIndex());
                                     style.setFont(font);
                                     cellA1.setCellType(HSSFCell.CELL_TYPE_NUMERIC);
                                     cellA1.setCellValue( new Double( data[row][col].toString()));
                                     cellA1.setCellStyle(style);
                                 }
                            }catch(Exception er){
                                cellA1.setCellValue(data[row][col].toString());
                            }
                        }
                    }
                    FileOutputStream fileOut = new FileOutputStream(file);
                    try (FileOutputStream out = fileOut) {
                        workbook.write(fileOut);
                        fileOut.flush();
                        fileOut.close();
                        fileOut.close();
                        JOptionPane.showMessageDialog(rootPane, "Export Done file name is: "+file);
                    } catch (IOException ex) {
                        Logger.getLogger(mathMainForm.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } catch (FileNotFoundException ex) {
                    Logger.getLogger(mathMainForm.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });
        Container c = frame.getContentPane();
        c.setLayout(new BorderLayout());
        p.add(b);
        c.add(new JScrollPane(table), BorderLayout.CENTER);
        frame.setTitle("Data");
        c.add(p, BorderLayout.SOUTH);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }
    
    /**
     * Writes the table model as tab-separated text: the column names first, then one line per row,
     * with a tab after every value including the last. Only IOException is caught, so a null cell
     * value makes toString throw an exception that leaves this method.
     */
    public void toExcel(JTable table, File file){
        try (FileWriter excel = new FileWriter(file)){
            TableModel model = table.getModel();
           
            for(int i = 0; i < model.getColumnCount(); i++){
                excel.write(model.getColumnName(i) + "\t");
            }
            
            excel.write("\n");
            
            for(int i=0; i< model.getRowCount(); i++) {
                for(int j=0; j < model.getColumnCount(); j++) {
                    excel.write(model.getValueAt(i,j).toString()+"\t");
                }
                excel.write("\n");
            }
            
            excel.close();
            
        }catch(IOException e){
            System.out.println(e);
        }
    }

    /**
     * Uses the first header's era as the reference. For every era, it sums the reference frequency
     * times the era's frequency over the words both contain. Because every frequency is value /
     * norm, the sum is the cosine of the two value vectors, up to the 5-decimal rounding. E.g. a
     * reference {a:3, b:4} has frequencies 0.6 and 0.8, and an era {a:2} has frequency 1, giving
     * 0.6; the reference against itself gives 0.36 + 0.64 = 1.0. With no eras loaded, get(0)
     * throws IndexOutOfBoundsException.
     */
    public void calCosineSimilarity(){
        selectedYears= yearChart.get(0).yearName;
        if(eras.containsKey(selectedYears)){
            era selectedYearItems=eras.get(selectedYears);
            Set set = eras.entrySet();
            Iterator eraItr = set.iterator();
            // Iterates the eras map, so eras are processed in hash order; the chart order comes
            // from yearChart instead.
            while(eraItr.hasNext()){
                double cosineSimilarityVal=0;
                Map.Entry mentry = (Map.Entry)eraItr.next();
                Set eraItem = ((era)mentry.getValue()).items.entrySet();
                Iterator eraItemInter = eraItem.iterator();
                while(eraItemInter.hasNext()) {
                    Map.Entry eraItemMap = (Map.Entry) eraItemInter.next();
                    if (selectedYearItems.items.containsKey(eraItemMap.getKey().toString())) {
                        System.out.println( "seected "+selectedYearItems.Euclidean);
                        System.out.println("sum "+selectedYearItems.sumOfAllSquareItems);
                        cosineSimilarityVal += selectedYearItems.items.get(eraItemMap.getKey().toString()).frequency *((item)eraItemMap.getValue()).frequency;

                        System.out.println("cosineSimilarityVal "+eraItemMap.getKey().toString()+"   "+selectedYearItems.items.get(eraItemMap.getKey().toString()).frequency*((item)eraItemMap.getValue()).frequency);
                    }
                }
                cosineSimilarity.put(mentry.getKey().toString(),String.valueOf(cosineSimilarityVal));
                
                
                // Every yearChart entry whose name matches ignoring case gets the value, so
                // repeated headers all show the result of the one era kept under that name.
                for(yearChart yearChartItem: yearChart){
                    if(yearChartItem.yearName.equalsIgnoreCase(mentry.getKey().toString())){
                        yearChartItem.yearValue=cosineSimilarityVal;
                    }
                }
                cosineSimilarityVal=0;

            }showTheChartsCosin();
        }else{
            JOptionPane.showMessageDialog(this.rootPane,
                    "target word  dosent exist in this eras",
                    "error",
                    JOptionPane.ERROR_MESSAGE,
                    null);
        }
    }
    /**
     * Also uses the first header's era as reference, and scores each era by the Jaccard index of
     * the two word sets: shared / (|A| + |B| - shared). Values are ignored and only the word sets
     * count. E.g. 4 reference words, 3 words in the era and 2 shared give 2 / (7 - 2) = 0.4; the
     * reference against itself gives 1. Two empty eras give 0/0, which is NaN.
     */
    public void calJacuardSimilarity(){
        selectedYears= yearChart.get(0).yearName;
        if(eras.containsKey(selectedYears)){
            era selectedYearItems=eras.get(selectedYears);
            Set set = eras.entrySet();
            Iterator eraItr = set.iterator();
            while(eraItr.hasNext()){
                int intersecting=0;
                Map.Entry mentry = (Map.Entry)eraItr.next();
                // Walks the reference era's words and counts those the current era also contains.
                Set eraItem = selectedYearItems.items.entrySet();
                Iterator eraItemInter = eraItem.iterator();
                while(eraItemInter.hasNext()) {
                    Map.Entry eraItemMap = (Map.Entry) eraItemInter.next();
                    if (((era)mentry.getValue()).items.containsKey(eraItemMap.getKey().toString())) {
                     // intersecting mean the item  in both eras
                        intersecting++;
                    }
                }

                for(yearChart yearChartItem: yearChart){
                    if(yearChartItem.yearName.equalsIgnoreCase(mentry.getKey().toString())){
                        System.out.println("set21.yearName"+yearChartItem.yearName);
                        System.out.println("selectedYearItems.items.size()"+selectedYearItems.items.size());
                        System.out.println("((era)mentry.getValue()).items.size()"+((era)mentry.getValue()).items.size());
                        System.out.println("((era)mentry.getValue()).items.size()"+((era)mentry.getValue()).eraName);
                        // This printed ratio leaves out the shared count and goes only to the log;
                        // the value stored below is the one computed after it.
                        System.out.println("result :: "+Double.valueOf(selectedYearItems.items.size()).doubleValue()/Double.valueOf(selectedYearItems.items.size()+((era)mentry.getValue()).items.size()).doubleValue());
                        System.out.println("intersecting"+intersecting);
                        System.out.println("result"+Double.valueOf(intersecting).doubleValue()/Double.valueOf((selectedYearItems.items.size()+((era)mentry.getValue()).items.size())-intersecting).doubleValue());

                        // Double arithmetic, so the ratio keeps its fraction instead of truncating
                        // to 0 or 1.
                        yearChartItem.yearValue=
                                Double.valueOf(intersecting)/
                                        (Double.valueOf((selectedYearItems.items.size()+((era)mentry.getValue()).items.size()))-
                                                Double.valueOf(intersecting));
                    }
                }
            }
            showTheChartsCosin();
        }else{
            JOptionPane.showMessageDialog(this.rootPane,
                    "target word  dosent exist in this eras",
                    "error",
                    JOptionPane.ERROR_MESSAGE,
                    null);
        }

    }

    /**
     * Older loader that fills only years. It accepts .xlsx files alone, because XSSFWorkbook is
     * used directly. It requires years to be non-null, which means an upload has run first. Every
     * second header cell present in the row starts a year, and pairs begin one row below it.
     * Afterwards each year is padded with "0" for every word that appears only in other years.
     */
    public void oldData(){
        try (FileInputStream file = new FileInputStream(new File(filePath))) {
            XSSFWorkbook workbook = new XSSFWorkbook(file);
            XSSFSheet sheet = workbook.getSheetAt(0);
            Iterator<Row> rowIterator = sheet.iterator();
            int columnCount=0;
            if (rowIterator.hasNext()) {
                Row row = rowIterator.next();
                Iterator<Cell> cellIterator = row.cellIterator();
                while (cellIterator.hasNext()) {
                    Cell cell = cellIterator.next();
                    // columnCount counts the cells the iterator yields, and absent cells are
                    // skipped, so "every second" refers to present cells only.
                    if(columnCount%2==0){

                        String yearCell = readCell(sheet,cell);
                        years.put(yearCell,new HashMap<>());
                        // Here the key comes from the column right of the header and the value
                        // from the header's own column. The walk ends when the key cell or the
                        // next row is missing.
                        XSSFCell cell1 = sheet.getRow(cell.getRowIndex()+1).getCell(cell.getColumnIndex()+1);
                        XSSFCell cell2 = sheet.getRow(cell.getRowIndex()+1).getCell(cell.getColumnIndex());
                        while(cell1!=null){
                            String key = readCell(sheet,cell1);
                            String val = readCell(sheet, cell2);

                            if(sheet.getRow(cell1.getRowIndex()+1)!= null){
                                cell2 = sheet.getRow(cell1.getRowIndex()+1).getCell(cell.getColumnIndex());
                                cell1 = sheet.getRow(cell1.getRowIndex()+1).getCell(cell1.getColumnIndex()); 
                            }else{
                                cell1=null;
                            }
                            // Stores the pair read before the cells moved down a row.
                            years.get(yearCell).put(key,val);

                        }
                    }

                    columnCount++;
                }
                System.out.println("");
            }
            file.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Collects the union of every year's words; the "0" values in this map are never read.
        HashMap<String,String> total = new HashMap<>();



        Set set = years.entrySet();
        Iterator yearsItr = set.iterator();
        while(yearsItr.hasNext()){
            Map.Entry mentry = (Map.Entry)yearsItr.next();
            Set set2 = ((HashMap<String,String>)mentry.getValue()).entrySet();
            Iterator itemItr = set2.iterator();
            while(itemItr.hasNext()){
                Map.Entry mentry2 = (Map.Entry)itemItr.next();
                if(!total.containsKey(mentry2.getKey())){
                    total.put(mentry2.getKey().toString(),"0");
                }
            }
        }
        // The second pass adds "0" for each missing word. E.g. year X {a} and year Y {b} become X
        // {a, b:"0"} and Y {a:"0", b}.
        yearsItr= set.iterator();
        while(yearsItr.hasNext()) {
            Map.Entry mentry = (Map.Entry)yearsItr.next();
            Set set22 = total.entrySet();

            Iterator items= set22.iterator();
            while (items.hasNext()) {
                Map.Entry mentry2 = (Map.Entry)items.next();
                if(!((HashMap<String,String>)mentry.getValue()).containsKey(mentry2.getKey())){
                    ((HashMap<String,String>)mentry.getValue()).put((String)mentry2.getKey(),"0");
                }
            }
        }
    }
    /**
     * Prints "Result" twice, then one blank line for each year in years; the inner loop steps
     * through the entries without printing them.
     */
    public void showData(){
        System.out.println("Result");
        System.out.println("Result");
        Set set = years.entrySet();
        Iterator itr = set.iterator();
        while(itr.hasNext()) {
            Map.Entry mentry = (Map.Entry)itr.next();
            Set set2 = ((HashMap<String,String>)mentry.getValue()).entrySet();
            Iterator items = set2.iterator();
            while (items.hasNext()) {
                Map.Entry mentry2 = (Map.Entry)items.next();
            }
                System.out.println("");
        }
    }

    /**
     * Draws yearChart's yearValue entries as one line series, built from the last header to the
     * first, so the last era is the first category on the axis. DefaultCategoryDataset updates an
     * existing column key, so repeated era names collapse into one point.
     */
    public void showTheChartsCosin(){
        DefaultCategoryDataset dataSet = new DefaultCategoryDataset( );
        for(int i=yearChart.size()-1;i>=0;i--){
            dataSet.setValue(yearChart.get(i).yearValue, "" ,yearChart.get(i).yearName );
        }
        JFreeChart chart = null;
        // Both choices build the same chart settings, and only the values differ; chart stays null
        // only for an index other than 0 or 1.
        if(jComboBox1.getSelectedIndex() == 0){
            chart = ChartFactory.createLineChart(
                    "Sematntic change ("+jTextField1.getText()+")", "Time Period",
                    "Similarity", dataSet, PlotOrientation.VERTICAL, true, true, false);
        }else if (jComboBox1.getSelectedIndex() == 1) {
            chart = ChartFactory.createLineChart(
                    "Sematntic change (" + jTextField1.getText() + ")", "Time Period",
                    "Similarity", dataSet, PlotOrientation.VERTICAL, true, true, false);
        }
        CategoryPlot plot = (CategoryPlot)chart.getPlot();
        plot.setOutlinePaint( Color.DARK_GRAY );
        plot.setRangeGridlinePaint( Color.BLUE );
        plot.setRangeCrosshairPaint( Color.ORANGE  );
        plot.setDomainGridlinePaint( Color.green );
        plot.setBackgroundPaint( Color.white );
        // pack uses the 320×240 preferred size, and the setSize call below then replaces the
        // packed size with 500×550.
        ChartPanel cp = new ChartPanel(chart){
            public Dimension getPreferredSize(){
                return new Dimension(320,240);
            }
        };
        JFrame frame=new JFrame("الاحصائيات");
        cp.setMouseWheelEnabled(true);
        frame.add(cp);
        // Sets the main form's close action, not the chart window's; the chart frame keeps
        // JFrame's default, which only hides it.
        this.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        frame.pack();
        frame.setSize(500,550);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    public void getChildCellData(Sheet sheet , Cell cell){

    }
    /**
     * Turns a cell into text. A numeric cell uses String.valueOf(double), e.g. 5 gives "5.0"; a
     * string cell returns its text. Every other type, such as blank, boolean or formula, returns
     * "". A null cell throws inside the try, and the catch returns "", which lets the callers
     * treat a missing cell like an empty one.
     */
    public String readCell(Sheet sheet ,Cell cell) {
        try {
            switch (cell.getCellType()) {
                case Cell.CELL_TYPE_NUMERIC:
                    return String.valueOf(cell.getNumericCellValue());
                case Cell.CELL_TYPE_STRING:
                    return cell.getStringCellValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return "";
    }
    /**
     * Switches to Nimbus when it is installed and otherwise keeps the default look; any failure is
     * logged and startup goes on. The form is created and shown on the event dispatch thread.
     */
    public static void main(String args[]) {
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(mathMainForm.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(mathMainForm.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(mathMainForm.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(mathMainForm.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        EventQueue.invokeLater(new Runnable()   {
            @Override
            public void run() {
                mathMainForm form = new mathMainForm();
                form.setLocationRelativeTo(null);
                form.setVisible(true);
            }
        });
    }

}
