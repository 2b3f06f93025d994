/* Stand-in for libcocos2dcpp, the native game and Cocos2d-x engine (not rebuilt here):
   a library that loads and does nothing. */
void cocos2dcpp_stand_in(void) {}
