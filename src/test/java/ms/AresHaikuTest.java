/*
 * Runs real Robocode battles through the engine and checks who wins and where bullets land.
 * startEngine runs once before any test and writes a config and a team file under target/robocode,
 * and then opens one engine that every test shares. Each test calls battle, which adds a listener
 * that records bullet hits every turn and stores the ranked results at the end. JUnit makes a
 * fresh instance for each test, so results and hits start empty each time.
 */
package ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import robocode.BattleResults;
import robocode.control.BattleSpecification;
import robocode.control.BattlefieldSpecification;
import robocode.control.RobocodeEngine;
import robocode.control.events.BattleAdaptor;
import robocode.control.events.BattleCompletedEvent;
import robocode.control.events.TurnEndedEvent;
import robocode.control.snapshot.BulletState;
import robocode.control.snapshot.IBulletSnapshot;
import robocode.control.snapshot.IRobotSnapshot;

// Each job of the robot in a real battle in Robocode, against Debian's sample robots.
public class AresHaikuTest {
        /**
         * Shared by all tests; created in startEngine and closed in closeEngine.
         */
        private static RobocodeEngine engine;
        /**
         * Ranked best first, so index 0 is the winner; it is null until a battle completes.
         */
        private BattleResults[] results;
        // Bullets that hit a robot, each once: "round, bullet id, owner index, victim name".
        private final Set<String> hits = new HashSet<>();

        @BeforeClass
        public static void startEngine() throws IOException {
                File home = new File("target/robocode");
                new File(home, "config").mkdirs();
                new File(home, "robots/ms").mkdirs();
                try (FileWriter w = new FileWriter(new File(home, "config/robocode.properties"))) {
                        // Joins the sample robots folder and the compiled classes with the
                        // platform path separator, so the engine can load both sample.* robots and
                        // ms classes.
                        w.write("robocode.options.development.path=/usr/share/games/robocode/robots" + File.pathSeparator + new File("target/classes").getAbsolutePath() + "\n");
                }
                // A team of two AresHaiku, found by the engine as ms.Pair*. It lives in the engine's own robots folder:
                // a development path that is also on the test class path (target/test-classes) makes the engine deny robots' reads.
                try (FileWriter w = new FileWriter(new File(home, "robots/ms/Pair.team"))) {
                        w.write("team.members=ms.AresHaiku*,ms.AresHaiku*\n");
                }
                engine = new RobocodeEngine(home);
        }

        @AfterClass
        public static void closeEngine() {
                engine.close();
        }

        private void battle(String robots, int rounds) {
                // A new listener is added for each battle because the engine outlives the test
                // instance whose fields it fills.
                engine.addBattleListener(new BattleAdaptor() {
                        public void onTurnEnded(TurnEndedEvent e) {
                                IRobotSnapshot[] robot = e.getTurnSnapshot().getRobots();
                                for (IBulletSnapshot b : e.getTurnSnapshot().getBullets())
                                        if (b.getState() == BulletState.HIT_VICTIM)
                                                hits.add(e.getTurnSnapshot().getRound() + " " + b.getBulletId() + " " + b.getOwnerIndex() + " " + robot[b.getVictimIndex()].getName());
                        }

                        public void onBattleCompleted(BattleCompletedEvent e) {
                                results = e.getSortedResults();
                                // Without this, listeners from earlier tests would stay on the
                                // shared engine and keep firing in later battles.
                                engine.removeBattleListener(this);
                        }
                });
                // Passing true blocks until the battle ends, so results is already set when the
                // assertions read it.
                engine.runBattle(new BattleSpecification(rounds, new BattlefieldSpecification(800, 600), engine.getLocalRepository(robots)), true);
        }

        @Test
        public void winsDuelWithBulletDamage() {
                battle("ms.AresHaiku*,sample.SpinBot", 10);
                assertEquals("ms.AresHaiku*", results[0].getTeamLeaderName());
                assertTrue(results[0].getBulletDamage() > 0);
        }

        @Test
        public void winsMelee() {
                battle("ms.AresHaiku*,sample.SpinBot,sample.Tracker,sample.Crazy,sample.RamFire", 20);
                assertEquals("ms.AresHaiku*", results[0].getTeamLeaderName());
        }

        @Test
        public void teamHoldsFireOnTeammates() {
                battle("ms.Pair*,sample.SittingDuck", 10);
                long onEnemy = hits.stream().filter(h -> h.endsWith("sample.SittingDuck")).count();
                // Hits not on SittingDuck can only land on the two teammates. For example, with 31
                // enemy hits, 31 / 2 is 15, so at most 14 hits may strike teammates.
                assertTrue(hits.size() - onEnemy < onEnemy / 2);
        }
}
