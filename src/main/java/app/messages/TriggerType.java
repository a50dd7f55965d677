/*
 * Checks and names trigger numbers 1 and 2. checkValue throws NullPointerException, through throw
 * null, for any other number, and nameOf returns the string "null" for any other number.
 */
package app.messages;

public final class TriggerType {

   public static int checkValue(int number) {
      switch(number) {
         case 1: // fall through
         case 2: // fall through
            break;
         default:
            throw null;
      }
      return number;
   }

   public static String nameOf(int number) {
      if (number == 1) return "USER_COMEBACK";
      else if (number == 2) return "ACTIVITY_STARTED";
      else return "null";
   }
}
