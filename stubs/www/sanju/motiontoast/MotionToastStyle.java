// Stand-in for MotionToast (not served here): the toast styles that the app names.
package www.sanju.motiontoast;

public enum MotionToastStyle {
    SUCCESS
}
