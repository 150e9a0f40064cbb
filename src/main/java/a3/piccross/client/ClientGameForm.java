/*
 * A Swing window for a 5 by 5 grid puzzle: the player clicks cells to switch each between 0 and 1,
 * and a check button compares the grid with a solution array supplied by the caller. The
 * constructor builds the widgets through initComponents, collects the twenty-five cell labels into
 * the labels array, gives each a toggle listener, and starts a one-second timer that counts up in
 * the time field. The cell texts and the time field's text are the only game state the handlers
 * read. btnPiccrossActionPerformed turns the cell texts into an int grid and scores from the time,
 * while btnResetActionPerformed clears both. A match stops the clock, locks the buttons and passes
 * points and time to the GameController.
 */
package a3.piccross.client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;

import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.WindowConstants;

/**
 * Each instance owns one puzzle round. Its handlers all run on the Swing event thread, because
 * both the Swing Timer and the component listeners deliver there, so the fields are read and
 * written without locking.
 */
public class ClientGameForm extends JFrame {

    /**
     * Receives the win report; it is called only from the check handler, when the grid matches the
     * solution.
     */
    private final GameController gameController;
    private final Timer timer;
    /**
     * Solution grid as given by the caller; the reference is kept, not copied. It is indexed
     * [row][column] for rows and columns 0 to 4, so it must be at least 5 by 5 and hold only 0 and
     * 1 values for a match to be possible.
     */
    private final int[][] gameBoard;
    /**
     * currentPoint holds the score from the latest check. piccrossCount counts check presses and
     * divides the score; it starts at 0, so the first press divides by 1. Reset clears
     * currentPoint but leaves piccrossCount unchanged.
     */
    private int currentPoint, piccrossCount;
    /**
     * Cell labels by [row][column], filled in the constructor; the check and reset handlers loop
     * over this array instead of naming the separate lRC fields.
     */
    private JLabel[][] labels;

    public ClientGameForm(GameController gameController, int[][] gameBoard) {
        // Must run first: every widget field used below is null until initComponents creates it.
        this.initComponents();

        // Runs after initComponents, which sets EXIT_ON_CLOSE, so closing this form disposes only
        // this window instead of ending the JVM. Moving this line above initComponents would let
        // the EXIT_ON_CLOSE setting win.
        this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        
        this.gameController = gameController;
        this.gameBoard = gameBoard;
        // The time field is the only store of elapsed seconds. The tick, the score and the reset
        // all parse or rewrite this text, so it must stay a plain integer.
        tfTime.setText("0");
        // Fires every 1000 ms on the event thread and adds one to the displayed seconds, so "41"
        // becomes "42". It does not tick until start is called at the end of the constructor.
        timer = new Timer(1000, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                tfTime.setText("" + (Integer.parseInt(tfTime.getText()) + 1));
            }

        });
        // Closing disposes this frame; the clock stops with it so no tick outlives the window.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                timer.stop();
            }
        });

        // Row i, column j maps to field l{i}{j}. This matches the row-major order in which
        // initComponents adds the cells to the grid panel, so each array index agrees with the
        // cell's position on screen.
        labels = new JLabel[5][5];
        labels[0][0] = l00;
        labels[0][1] = l01;
        labels[0][2] = l02;
        labels[0][3] = l03;
        labels[0][4] = l04;
        labels[1][0] = l10;
        labels[1][1] = l11;
        labels[1][2] = l12;
        labels[1][3] = l13;
        labels[1][4] = l14;
        labels[2][0] = l20;
        labels[2][1] = l21;
        labels[2][2] = l22;
        labels[2][3] = l23;
        labels[2][4] = l24;
        labels[3][0] = l30;
        labels[3][1] = l31;
        labels[3][2] = l32;
        labels[3][3] = l33;
        labels[3][4] = l34;
        labels[4][0] = l40;
        labels[4][1] = l41;
        labels[4][2] = l42;
        labels[4][3] = l43;
        labels[4][4] = l44;

        // The log area starts with the solution printed as five rows of five digits, one row per
        // line.
        taLog.append("Solution\n");
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                // One listener per cell. It reads the clicked label from the event source, so the
                // same handler code serves all 25 cells without capturing i or j.
                labels[i][j].addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        JLabel label = (JLabel) e.getSource();
                        // The text is the cell state: "0" flips to "1" and green, and any other
                        // text flips to "0" and yellow. Foreground and background get the same
                        // colour, so the digit stays hidden and only the colour shows.
                        if ("0".equals(label.getText())) {
                            label.setText("1");
                            label.setForeground(Color.green);
                            label.setBackground(Color.green);
                        } else {
                            label.setText("0");
                            label.setForeground(Color.yellow);
                            label.setBackground(Color.yellow);
                        }
                    }
                });
               
                //Show solution
                taLog.append(gameBoard[i][j] + "");
            }
            taLog.append("\n");
        }

        // Started only after the board and its listeners are wired up, so seconds count from the
        // moment the form is ready.
        timer.start();
    }

    /**
     * Creates and configures every widget, fills the 6 by 6 grid panel and lays out the frame. The
     * constructor relies on all widget fields being assigned here before it touches them.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        cbMark = new JCheckBox();
        tx0 = new JLabel();
        tx1 = new JLabel();
        tx2 = new JLabel();
        tx3 = new JLabel();
        tx4 = new JLabel();
        ty0 = new JLabel();
        l00 = new JLabel();
        l01 = new JLabel();
        l02 = new JLabel();
        l03 = new JLabel();
        l04 = new JLabel();
        ty1 = new JLabel();
        l10 = new JLabel();
        l11 = new JLabel();
        l12 = new JLabel();
        l13 = new JLabel();
        l14 = new JLabel();
        ty2 = new JLabel();
        l20 = new JLabel();
        l21 = new JLabel();
        l22 = new JLabel();
        l23 = new JLabel();
        l24 = new JLabel();
        ty3 = new JLabel();
        l30 = new JLabel();
        l31 = new JLabel();
        l32 = new JLabel();
        l33 = new JLabel();
        l34 = new JLabel();
        ty4 = new JLabel();
        l40 = new JLabel();
        l41 = new JLabel();
        l42 = new JLabel();
        l43 = new JLabel();
        l44 = new JLabel();
        jScrollPane1 = new JScrollPane();
        taLog = new JTextArea();
        jLabel1 = new JLabel();
        tfPoints = new JTextField();
        btnPiccross = new JButton();
        jLabel2 = new JLabel();
        tfTime = new JTextField();
        btnReset = new JButton();
        menuTop = new JMenuBar();
        mGame = new JMenu();
        mHelp = new JMenu();

        // The constructor replaces this close operation with DISPOSE_ON_CLOSE right after this
        // method returns.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setPreferredSize(new Dimension(800, 800));

        // Six by six with 1-pixel gaps. The first row holds the Mark box and then headers X0 to
        // X4, and each later row holds a Y header and then five cells. That gives 36 components
        // added in row-major order, so adding or removing one shifts every later cell.
        jPanel1.setLayout(new GridLayout(6, 6, 1, 1));

        cbMark.setFont(new Font("Tahoma", Font.PLAIN, 18)); // NOI18N
        cbMark.setText("Mark");
        // Disabled so the player cannot tick it; the check handler selects it in code once the
        // grid is solved.
        cbMark.setEnabled(false);
        cbMark.setHorizontalAlignment(SwingConstants.CENTER);
        cbMark.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbMarkActionPerformed(evt);
            }
        });
        jPanel1.add(cbMark);

        tx0.setFont(new Font("Tahoma", Font.PLAIN, 18)); // NOI18N
        tx0.setHorizontalAlignment(SwingConstants.CENTER);
        tx0.setText("X0");
        jPanel1.add(tx0);

        tx1.setFont(new Font("Tahoma", Font.PLAIN, 18)); // NOI18N
        tx1.setHorizontalAlignment(SwingConstants.CENTER);
        tx1.setText("X1");
        jPanel1.add(tx1);

        tx2.setFont(new Font("Tahoma", Font.PLAIN, 18)); // NOI18N
        tx2.setHorizontalAlignment(SwingConstants.CENTER);
        tx2.setText("X2");
        jPanel1.add(tx2);

        tx3.setFont(new Font("Tahoma", Font.PLAIN, 18)); // NOI18N
        tx3.setHorizontalAlignment(SwingConstants.CENTER);
        tx3.setText("X3");
        jPanel1.add(tx3);

        tx4.setFont(new Font("Tahoma", Font.PLAIN, 18)); // NOI18N
        tx4.setHorizontalAlignment(SwingConstants.CENTER);
        tx4.setText("X4");
        jPanel1.add(tx4);

        ty0.setFont(new Font("Tahoma", Font.PLAIN, 18)); // NOI18N
        ty0.setHorizontalAlignment(SwingConstants.CENTER);
        ty0.setText("Y0");
        jPanel1.add(ty0);

        // Each cell starts in state "0", with text and background in the same yellow, matching
        // what the reset handler restores.
        l00.setBackground(new Color(255, 255, 0));
        l00.setForeground(new Color(255, 255, 0));
        l00.setText("0");
        l00.setToolTipText("");
        l00.setMinimumSize(new Dimension(100, 100));
        l00.setName(""); // NOI18N
        // A JLabel paints no background unless it is opaque, so without this the colour change on
        // click would not show.
        l00.setOpaque(true);
        jPanel1.add(l00);

        l01.setBackground(new Color(255, 255, 0));
        l01.setForeground(new Color(255, 255, 0));
        l01.setText("0");
        l01.setToolTipText("");
        l01.setMinimumSize(new Dimension(100, 100));
        l01.setName(""); // NOI18N
        l01.setOpaque(true);
        jPanel1.add(l01);

        l02.setBackground(new Color(255, 255, 0));
        l02.setForeground(new Color(255, 255, 0));
        l02.setText("0");
        l02.setToolTipText("");
        l02.setMinimumSize(new Dimension(100, 100));
        l02.setName(""); // NOI18N
        l02.setOpaque(true);
        jPanel1.add(l02);

        l03.setBackground(new Color(255, 255, 0));
        l03.setForeground(new Color(255, 255, 0));
        l03.setText("0");
        l03.setToolTipText("");
        l03.setMinimumSize(new Dimension(100, 100));
        l03.setName(""); // NOI18N
        l03.setOpaque(true);
        jPanel1.add(l03);

        l04.setBackground(new Color(255, 255, 0));
        l04.setForeground(new Color(255, 255, 0));
        l04.setText("0");
        l04.setToolTipText("");
        l04.setMinimumSize(new Dimension(100, 100));
        l04.setName(""); // NOI18N
        l04.setOpaque(true);
        jPanel1.add(l04);

        ty1.setFont(new Font("Tahoma", Font.PLAIN, 18)); // NOI18N
        ty1.setHorizontalAlignment(SwingConstants.CENTER);
        ty1.setText("Y1");
        jPanel1.add(ty1);

        l10.setBackground(new Color(255, 255, 0));
        l10.setForeground(new Color(255, 255, 0));
        l10.setText("0");
        l10.setToolTipText("");
        l10.setMinimumSize(new Dimension(100, 100));
        l10.setName(""); // NOI18N
        l10.setOpaque(true);
        jPanel1.add(l10);

        l11.setBackground(new Color(255, 255, 0));
        l11.setForeground(new Color(255, 255, 0));
        l11.setText("0");
        l11.setToolTipText("");
        l11.setMinimumSize(new Dimension(100, 100));
        l11.setName(""); // NOI18N
        l11.setOpaque(true);
        jPanel1.add(l11);

        l12.setBackground(new Color(255, 255, 0));
        l12.setForeground(new Color(255, 255, 0));
        l12.setText("0");
        l12.setToolTipText("");
        l12.setMinimumSize(new Dimension(100, 100));
        l12.setName(""); // NOI18N
        l12.setOpaque(true);
        jPanel1.add(l12);

        l13.setBackground(new Color(255, 255, 0));
        l13.setForeground(new Color(255, 255, 0));
        l13.setText("0");
        l13.setToolTipText("");
        l13.setMinimumSize(new Dimension(100, 100));
        l13.setName(""); // NOI18N
        l13.setOpaque(true);
        jPanel1.add(l13);

        l14.setBackground(new Color(255, 255, 0));
        l14.setForeground(new Color(255, 255, 0));
        l14.setText("0");
        l14.setToolTipText("");
        l14.setMinimumSize(new Dimension(100, 100));
        l14.setName(""); // NOI18N
        l14.setOpaque(true);
        jPanel1.add(l14);

        ty2.setFont(new Font("Tahoma", Font.PLAIN, 18)); // NOI18N
        ty2.setHorizontalAlignment(SwingConstants.CENTER);
        ty2.setText("Y2");
        jPanel1.add(ty2);

        l20.setBackground(new Color(255, 255, 0));
        l20.setForeground(new Color(255, 255, 0));
        l20.setText("0");
        l20.setToolTipText("");
        l20.setMinimumSize(new Dimension(100, 100));
        l20.setName(""); // NOI18N
        l20.setOpaque(true);
        jPanel1.add(l20);

        l21.setBackground(new Color(255, 255, 0));
        l21.setForeground(new Color(255, 255, 0));
        l21.setText("0");
        l21.setToolTipText("");
        l21.setMinimumSize(new Dimension(100, 100));
        l21.setName(""); // NOI18N
        l21.setOpaque(true);
        jPanel1.add(l21);

        l22.setBackground(new Color(255, 255, 0));
        l22.setForeground(new Color(255, 255, 0));
        l22.setText("0");
        l22.setToolTipText("");
        l22.setMinimumSize(new Dimension(100, 100));
        l22.setName(""); // NOI18N
        l22.setOpaque(true);
        jPanel1.add(l22);

        l23.setBackground(new Color(255, 255, 0));
        l23.setForeground(new Color(255, 255, 0));
        l23.setText("0");
        l23.setToolTipText("");
        l23.setMinimumSize(new Dimension(100, 100));
        l23.setName(""); // NOI18N
        l23.setOpaque(true);
        jPanel1.add(l23);

        l24.setBackground(new Color(255, 255, 0));
        l24.setForeground(new Color(255, 255, 0));
        l24.setText("0");
        l24.setToolTipText("");
        l24.setMinimumSize(new Dimension(100, 100));
        l24.setName(""); // NOI18N
        l24.setOpaque(true);
        jPanel1.add(l24);

        ty3.setFont(new Font("Tahoma", Font.PLAIN, 18)); // NOI18N
        ty3.setHorizontalAlignment(SwingConstants.CENTER);
        ty3.setText("Y3");
        jPanel1.add(ty3);

        l30.setBackground(new Color(255, 255, 0));
        l30.setForeground(new Color(255, 255, 0));
        l30.setText("0");
        l30.setToolTipText("");
        l30.setMinimumSize(new Dimension(100, 100));
        l30.setName(""); // NOI18N
        l30.setOpaque(true);
        jPanel1.add(l30);

        l31.setBackground(new Color(255, 255, 0));
        l31.setForeground(new Color(255, 255, 0));
        l31.setText("0");
        l31.setToolTipText("");
        l31.setMinimumSize(new Dimension(100, 100));
        l31.setName(""); // NOI18N
        l31.setOpaque(true);
        jPanel1.add(l31);

        l32.setBackground(new Color(255, 255, 0));
        l32.setForeground(new Color(255, 255, 0));
        l32.setText("0");
        l32.setToolTipText("");
        l32.setMinimumSize(new Dimension(100, 100));
        l32.setName(""); // NOI18N
        l32.setOpaque(true);
        jPanel1.add(l32);

        l33.setBackground(new Color(255, 255, 0));
        l33.setForeground(new Color(255, 255, 0));
        l33.setText("0");
        l33.setToolTipText("");
        l33.setMinimumSize(new Dimension(100, 100));
        l33.setName(""); // NOI18N
        l33.setOpaque(true);
        jPanel1.add(l33);

        l34.setBackground(new Color(255, 255, 0));
        l34.setForeground(new Color(255, 255, 0));
        l34.setText("0");
        l34.setToolTipText("");
        l34.setMinimumSize(new Dimension(100, 100));
        l34.setName(""); // NOI18N
        l34.setOpaque(true);
        jPanel1.add(l34);

        ty4.setFont(new Font("Tahoma", Font.PLAIN, 18)); // NOI18N
        ty4.setHorizontalAlignment(SwingConstants.CENTER);
        ty4.setText("Y4");
        jPanel1.add(ty4);

        l40.setBackground(new Color(255, 255, 0));
        l40.setForeground(new Color(255, 255, 0));
        l40.setText("0");
        l40.setToolTipText("");
        l40.setMinimumSize(new Dimension(100, 100));
        l40.setName(""); // NOI18N
        l40.setOpaque(true);
        jPanel1.add(l40);

        l41.setBackground(new Color(255, 255, 0));
        l41.setForeground(new Color(255, 255, 0));
        l41.setText("0");
        l41.setToolTipText("");
        l41.setMinimumSize(new Dimension(100, 100));
        l41.setName(""); // NOI18N
        l41.setOpaque(true);
        jPanel1.add(l41);

        l42.setBackground(new Color(255, 255, 0));
        l42.setForeground(new Color(255, 255, 0));
        l42.setText("0");
        l42.setToolTipText("");
        l42.setMinimumSize(new Dimension(100, 100));
        l42.setName(""); // NOI18N
        l42.setOpaque(true);
        jPanel1.add(l42);

        l43.setBackground(new Color(255, 255, 0));
        l43.setForeground(new Color(255, 255, 0));
        l43.setText("0");
        l43.setToolTipText("");
        l43.setMinimumSize(new Dimension(100, 100));
        l43.setName(""); // NOI18N
        l43.setOpaque(true);
        jPanel1.add(l43);

        l44.setBackground(new Color(255, 255, 0));
        l44.setForeground(new Color(255, 255, 0));
        l44.setText("0");
        l44.setToolTipText("");
        l44.setMinimumSize(new Dimension(100, 100));
        l44.setName(""); // NOI18N
        l44.setOpaque(true);
        jPanel1.add(l44);

        // The log area shows the solution text written by the constructor and scrolls inside
        // jScrollPane1.
        taLog.setColumns(20);
        taLog.setRows(5);
        jScrollPane1.setViewportView(taLog);

        jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 18)); // NOI18N
        jLabel1.setText("Points:");

        tfPoints.setFont(new Font("Tahoma", Font.PLAIN, 18)); // NOI18N
        // Disabled so the points and time fields only show values written by code, and the player
        // cannot type non-digits that the timer's parseInt would then read.
        tfPoints.setEnabled(false);

        btnPiccross.setFont(new Font("Tahoma", Font.PLAIN, 18)); // NOI18N
        btnPiccross.setText("PICCROSS");
        btnPiccross.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPiccrossActionPerformed(evt);
            }
        });

        jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 18)); // NOI18N
        jLabel2.setText("Time:");

        tfTime.setFont(new Font("Tahoma", Font.PLAIN, 18)); // NOI18N
        tfTime.setEnabled(false);

        btnReset.setFont(new Font("Tahoma", Font.PLAIN, 18)); // NOI18N
        btnReset.setText("Reset");
        btnReset.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnResetActionPerformed(evt);
            }
        });

        mGame.setText("Game");
        menuTop.add(mGame);

        mHelp.setText("Help");
        menuTop.add(mHelp);

        setJMenuBar(menuTop);

        // The grid panel sits on the left at 599 pixels wide. The check button, points row,
        // 411-pixel-high log, time row and reset button are stacked in a column to its right.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 599, GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jScrollPane1)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel1)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(tfPoints))
                            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                                .addGap(0, 15, Short.MAX_VALUE)
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                                        .addComponent(jLabel2)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(tfTime, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                                        .addGap(31, 31, 31))
                                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                                        .addComponent(btnPiccross, GroupLayout.PREFERRED_SIZE, 156, GroupLayout.PREFERRED_SIZE)
                                        .addGap(14, 14, 14)))))
                        .addContainerGap())
                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(btnReset)
                        .addGap(59, 59, 59))))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(32, 32, 32)
                        .addComponent(btnPiccross)
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jLabel1)
                            .addComponent(tfPoints, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 411, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jLabel2)
                            .addComponent(tfTime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED, 16, Short.MAX_VALUE)
                        .addComponent(btnReset)))
                .addContainerGap())
        );

        // Sizes the frame from its components' preferred sizes, including the 800 by 800 set
        // above.
        pack();
    }

    private void cbMarkActionPerformed(ActionEvent evt) {
    }

    /**
     * Scores, then checks the grid. The score is (200 - seconds) / count in integer division, and
     * the count rises before dividing. A first check at 50 seconds gives 150 / 1 = 150, and a
     * second at 80 seconds gives 120 / 2 = 60. Past 200 seconds the score turns negative. The
     * score is computed and shown on every press, before the comparison, so wrong guesses also
     * raise the divisor.
     */
    private void btnPiccrossActionPerformed(ActionEvent evt) {
        currentPoint = (200 - Integer.parseInt(tfTime.getText())) / ++piccrossCount;
        tfPoints.setText(currentPoint + "");
        int[][] currentBoard = new int[5][5];
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                // Text "0" becomes 0 and any other text becomes 1, the same split the click toggle
                // uses.
                if ("0".equals(labels[i][j].getText())) {
                    currentBoard[i][j] = 0;
                } else {
                    currentBoard[i][j] = 1;
                }
            }
        }
        // deepEquals compares the two grids value by value, row by row, so the solution must be a
        // 5 by 5 grid of only 0 and 1 to ever match.
        if (Arrays.deepEquals(currentBoard, gameBoard)) {
            // On a match the clock stops and both buttons are disabled, so the reported time and
            // score stay fixed; the cells still respond to clicks.
            timer.stop();
            btnPiccross.setEnabled(false);
            btnReset.setEnabled(false);
            cbMark.setSelected(true);
            // Points and elapsed seconds are passed on as strings, taken from the same values just
            // shown in the form.
            gameController.win(currentPoint + "", tfTime.getText());
        } else {
            // On a mismatch the clock keeps running and the grid is left as it is for another try.
            JOptionPane.showMessageDialog(null, "Please check again!", "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Sets every cell back to "0" and yellow, zeroes points and time, and restarts the clock.
     * piccrossCount is left unchanged, so later scores are still divided by all earlier check
     * presses. The handler is reachable only while the reset button is enabled, which is until a
     * win.
     */
    private void btnResetActionPerformed(ActionEvent evt) {
        for(int i=0; i<5; i++)
            for(int j=0; j<5; j++) {
                labels[i][j].setBackground(Color.yellow);
                labels[i][j].setForeground(Color.yellow);
                labels[i][j].setText("0");
            }
        currentPoint = 0;
        tfPoints.setText("0");
        tfTime.setText("0");
        // restart drops any pending tick and also starts a stopped timer, so the next increment
        // comes a full second after the reset.
        timer.restart();
    }

    // Variables declaration - do not modify
    private JButton btnPiccross;
    private JButton btnReset;
    private JCheckBox cbMark;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    /**
     * Cell lRC is row R, column C of the grid; the constructor collects these into labels.
     */
    private JLabel l00;
    private JLabel l01;
    private JLabel l02;
    private JLabel l03;
    private JLabel l04;
    private JLabel l10;
    private JLabel l11;
    private JLabel l12;
    private JLabel l13;
    private JLabel l14;
    private JLabel l20;
    private JLabel l21;
    private JLabel l22;
    private JLabel l23;
    private JLabel l24;
    private JLabel l30;
    private JLabel l31;
    private JLabel l32;
    private JLabel l33;
    private JLabel l34;
    private JLabel l40;
    private JLabel l41;
    private JLabel l42;
    private JLabel l43;
    private JLabel l44;
    private JMenu mGame;
    private JMenu mHelp;
    private JMenuBar menuTop;
    private JTextArea taLog;
    private JTextField tfPoints;
    private JTextField tfTime;
    /**
     * tx0 to tx4 label the columns along the top row, and ty0 to ty4 label the rows down the left
     * side.
     */
    private JLabel tx0;
    private JLabel tx1;
    private JLabel tx2;
    private JLabel tx3;
    private JLabel tx4;
    private JLabel ty0;
    private JLabel ty1;
    private JLabel ty2;
    private JLabel ty3;
    private JLabel ty4;
    // End of variables declaration
}
