package com.melsanor.apputils.appcompat.util
