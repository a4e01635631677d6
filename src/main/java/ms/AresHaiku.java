/*
 * Drives a robot entirely from scan events: run only starts an endless gun turn, and each
 * onScannedRobot call fires, moves, re-encodes state into the gun turn and steers the body.
 * Because the radar rides on the gun by default, the gun turn also sweeps the radar. Its sign sets
 * the sweep direction, while its magnitude carries state from one scan to the next. Behaviour
 * differs for one opponent, a disabled opponent and melee, and wall margins change the movement.
 */
package ms;

import robocode.ScannedRobotEvent;
import robocode.TeamRobot;
import robocode.util.Utils;

// The gun turn remaining doubles as storage: the hundred-millions part holds direction flags, the rest the last seen enemy energy.
public class AresHaiku extends TeamRobot {
        public void run() {
                // The initial 10,000,000 decodes as no direction flags and a remembered enemy
                // energy of 100.0, so the first scan compares against full energy.
                setTurnGunRight(10000000);
        }

        public void onScannedRobot(ScannedRobotEvent e) {
                // The bullet is fired as a side effect inside the condition, and the trailing
                // Math.random() < 2 makes that group true in all cases, so only the second group
                // decides whether setAhead runs. Bullet power is the smallest of several caps: one
                // opponent at distance 500, with 60 own and 30 enemy energy, gives min(20, 3.2, 3,
                // 5.33) = 3. Movement otherwise needs a drop of 0.01 to 3.01 from the decoded
                // stored energy, or a wall, melee, close range or a disabled enemy.
                if (((getOthers() > 1 || e.getDistance() < 400 || getEnergy() > e.getEnergy() + 3 || Math.random() > 0.95) && !isTeammate(e.getName()) && (getOthers() > 1 || e.getEnergy() > 0.1) && (getEnergy() > 5 || getOthers() > 1 && e.getEnergy() == 0 || getOthers() > 2 && getEnergy() > 0.11 || getEnergy() > e.getEnergy() + 3.1 || e.getDistance() < 125) && setFireBullet(Math.min(getEnergy() / 3, Math.min((1500 + getOthers() * 100) / e.getDistance(), Math.min(e.getEnergy() + 3 > getEnergy() && getOthers() == 1 && e.getDistance() > 400 ? 1250 / e.getDistance() : 3, e.getEnergy() > 4 ? (e.getEnergy() + 2 - (getOthers() > 1 && getEnergy() > 10 ? 0 : 0.02)) / 6 : (e.getEnergy() - (getOthers() > 1 && getEnergy() > 10 ? 0 : 0.02)) / 4)))) == null || Math.random() < 2) && ((int)((Math.abs(getGunTurnRemaining()) > 100000000 ? Math.abs(getGunTurnRemaining()) - 100000000 * ((int)Math.abs(getGunTurnRemaining()) / 100000000) : Math.abs(getGunTurnRemaining())) / 10000.0) / 10.0 - e.getEnergy() < 3.01 && (int)((Math.abs(getGunTurnRemaining()) > 100000000 ? Math.abs(getGunTurnRemaining()) - 100000000 * ((int)Math.abs(getGunTurnRemaining()) / 100000000) : Math.abs(getGunTurnRemaining())) / 10000.0) / 10.0 - e.getEnergy() > 0.01 || getX() < 19 || getY() < 19 || getX() > getBattleFieldWidth() - 19 || getY() > getBattleFieldHeight() - 19 || getOthers() > 1 || e.getDistance() < 125 || getOthers() == 1 && e.getEnergy() == 0 && getEnergy() > 10)) setAhead(getOthers() == 1 && e.getEnergy() == 0 && getEnergy() > 10 ? Math.min(Math.abs(getTime() % 18 - 10) / 2, e.getDistance() - 60) : getOthers() > 1 ? getX() < 57 || getY() < 57 || getX() > getBattleFieldWidth() - 57 || getY() > getBattleFieldHeight() - 57 ? (getDistanceRemaining() == 0 && getX() > 52.25 && getY() > 52.25 && getX() < getBattleFieldWidth()- 52.25 && getY() < getBattleFieldHeight() - 52.25 ? (Math.abs(getGunTurnRemaining()) > 990000000 ? 1 : -1) *  123.456 : (Math.abs(getGunTurnRemaining()) > 990000000 ? -1 : 1) * Math.min(getX() - 19, Math.min(getY() - 19, Math.min(getBattleFieldWidth() - getX() + 19, getBattleFieldHeight() - getY() + 19))) / 6.5 + 2) : (getDistanceRemaining() == 0 ? (Math.abs(getGunTurnRemaining()) > 990000000 ? 1 : -1) * 123.456 : (Math.abs(getGunTurnRemaining()) > 990000000 ? -1 : 1) * (75 + 100 * Math.random())) : 32 * (Math.abs(getGunTurnRemaining()) > 990000000 ? -1 : 1) * ((getTime() % 150 < 30 || getX() < 19 || getY() < 19 || getX() > getBattleFieldWidth() - 19 || getY() > getBattleFieldHeight() - 19 ? 1 : 0) + 1));
                // The new magnitude is the flag part plus enemy energy times 100,000: 47.3 energy
                // encodes 4,731,000 and decodes back to 47.3. Flags drop one hundred million per
                // scan and restart at 1,900,000,000 near a wall. A remaining distance of exactly
                // -123.456 adds 1,000,000,000, and exactly 123.456 stops digit 10 from renewing.
                // The sign, which decoding ignores through Math.abs, keeps the gun spinning right
                // in open melee or for teammates; otherwise it turns the gun toward the enemy's
                // side of the radar heading.
                setTurnGunRight((getDistanceRemaining() == -123.456 ? 1000000000 : 0) + (((getX() < 19 || getY() < 19 || getX() > getBattleFieldWidth() - 19 || getY() > getBattleFieldHeight() - 19) && (getOthers() > 1 || getTime() % 150 < 140) ? ((int)(Math.abs(getGunTurnRemaining())) / 100000000 == 0 ? 1900000000 : (int)(Math.abs(getGunTurnRemaining())) / 100000000 == 10 ? 900000000 : Math.abs(getGunTurnRemaining()) > 100000000 ? 100000000 * ((int)(Math.abs(getGunTurnRemaining())) / 100000000 - 1) : 0) : ((int)(Math.abs(getGunTurnRemaining())) / 100000000 == 10 ? getDistanceRemaining() == 123.456 ? 0 : 1000000000 : Math.abs(getGunTurnRemaining()) > 100000000 ? 100000000 * ((int)(Math.abs(getGunTurnRemaining())) / 100000000 - 1) : 0)) + (e.getEnergy() + 0.01) * 100000) * ((getOthers() > 1 && e.getDistance() > 200 && e.getEnergy() > 4 && getX() > 66.5 && getY() > 66.5 && getX() < getBattleFieldWidth() - 66.5 && getY() < getBattleFieldHeight() - 66.5) || isTeammate(e.getName()) ? 1 : (Math.sin(e.getBearingRadians()+getHeadingRadians()-getRadarHeadingRadians()) > 0) ? 1 : -1));
                // Against a disabled single enemy the body faces it, wobbling once the rounded
                // distance is 60. In melee beyond 150, or for teammates, within 85.5 of a wall it
                // heads toward the field centre, or away when flags exceed 950,000,000, and
                // otherwise turns endlessly. In every other case it turns perpendicular to the
                // enemy.
                setTurnRightRadians(getOthers() == 1 && e.getEnergy() == 0 && getEnergy() > 10 ? (int)(e.getDistance() + 0.5) == 60 ? Math.abs(getTime() % 18 - 10) / 9 : e.getBearingRadians() : getOthers() > 1 && e.getDistance() > 150 || isTeammate(e.getName()) ? getX() < 85.5 || getY() < 85.5 || getX() > getBattleFieldWidth() - 85.5 || getY() > getBattleFieldHeight() - 85.5 ? Math.abs(getGunTurnRemaining()) > 950000000 ? Utils.normalRelativeAngle(Math.atan2(getBattleFieldWidth() / 2 - getX(), getBattleFieldHeight() / 2 - getY()) - getHeadingRadians() + Math.PI) : Utils.normalRelativeAngle(Math.atan2(getBattleFieldWidth() / 2 - getX(), getBattleFieldHeight() / 2 - getY()) - getHeadingRadians()) : Double.POSITIVE_INFINITY : e.getBearingRadians() + Math.PI / 2);
        }
}
